/*
 * Binds the my-photo layout: a ConstraintLayout root with eight required children. One of those
 * children is an included layout, exposed as a nested EmptyViewBinding rather than a raw view. The
 * inflate methods build the tree from R.layout.activity_my_photo and forward its root to bind,
 * which resolves IDs in field order and throws on the first one missing. All fields are final and
 * set together in the constructor, so a returned binding never holds a partial set of views.
 */
package com.gartetro.ykqwxjbcf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selvoto.common.view.CustomTopNavigationBar;
import com.gartetro.ykqwxjbcf.R;
import com.gartetro.ykqwxjbcf.view.ViewImageSuccess;

public final class ActivityMyPhotoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView delete;

  /**
   * Nested binding for the included layout; its inner views are reached through this object, since
   * they have no fields of their own here.
   */
  @NonNull
  public final EmptyViewBinding include;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final RecyclerView rcvLise;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final CustomTopNavigationBar title;

  @NonNull
  public final ViewImageSuccess viewImageSuccess;

  public ActivityMyPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView delete,
      @NonNull EmptyViewBinding include, @NonNull LinearLayout llButton,
      @NonNull RecyclerView rcvLise, @NonNull SmartRefreshLayout refresh,
      @NonNull TextView selectAll, @NonNull CustomTopNavigationBar title,
      @NonNull ViewImageSuccess viewImageSuccess) {
    this.rootView = rootView;
    this.delete = delete;
    this.include = include;
    this.llButton = llButton;
    this.rcvLise = rcvLise;
    this.refresh = refresh;
    this.selectAll = selectAll;
    this.title = title;
    this.viewImageSuccess = viewImageSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and added to parent by hand only when attachToParent is true;
    // that case needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_my_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out here with id naming that view; views after it in the
    // sequence are never searched.
    missingId: {
      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.include;
      // The included layout's root is found by the include's ID, so this lookup is typed as plain
      // View and only checked for presence.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Built before the remaining lookups, so it runs even if a later required view turns out to
      // be missing and the method then throws.
      EmptyViewBinding binding_include = EmptyViewBinding.bind(include);

      id = R.id.llButton;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.rcvLise;
      RecyclerView rcvLise = ViewBindings.findChildViewById(rootView, id);
      if (rcvLise == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.selectAll;
      TextView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTopNavigationBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewImageSuccess;
      ViewImageSuccess viewImageSuccess = ViewBindings.findChildViewById(rootView, id);
      if (viewImageSuccess == null) {
        break missingId;
      }

      // binding_include fills the include field in place of the raw view. The root cast fails with
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityMyPhotoBinding((ConstraintLayout) rootView, delete, binding_include,
          llButton, rcvLise, refresh, selectAll, title, viewImageSuccess);
    }
    // Reports the first missing ID by its resource name, for example package:id/refresh when
    // refresh is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
