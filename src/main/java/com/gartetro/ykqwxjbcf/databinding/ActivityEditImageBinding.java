/*
 * Gives typed access to the edit-image screen's views, including a nested binding for an included
 * layout. inflate builds the tree and passes it to bind. bind looks up include, rcvList, title and
 * viewImageSuccess in that order and builds the binding only when all four resolve. Any miss
 * throws a NullPointerException naming the absent ID, so a returned binding always has every field
 * set.
 */
package com.gartetro.ykqwxjbcf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvoto.common.view.CustomTopNavigationBar;
import com.gartetro.ykqwxjbcf.R;
import com.gartetro.ykqwxjbcf.view.ViewImageSuccess;

/**
 * Binds activity_edit_image. include wraps a nested ViewMakeItNowBinding; recyclerView is
 * R.id.rcvList and titleBar is R.id.title.
 */
public final class ActivityEditImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the binding of the included layout rather than a view, so the views inside that layout
   * are reached through this object's own fields.
   */
  @NonNull
  public final ViewMakeItNowBinding include;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTopNavigationBar titleBar;

  @NonNull
  public final ViewImageSuccess viewImageSuccess;

  public ActivityEditImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewMakeItNowBinding include, @NonNull RecyclerView recyclerView,
      @NonNull CustomTopNavigationBar titleBar, @NonNull ViewImageSuccess viewImageSuccess) {
    this.rootView = rootView;
    this.include = include;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.viewImageSuccess = viewImageSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind sees a detached root. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_edit_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditImageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // The included layout's root is found as a plain View because only its ID is needed before
      // it is handed to ViewMakeItNowBinding.bind.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs before rcvList, title and viewImageSuccess are checked, so any failure inside the
      // included layout comes from that bind call before the outer lookups run.
      ViewMakeItNowBinding binding_include = ViewMakeItNowBinding.bind(include);

      // The field is called recyclerView while its ID is rcvList; in the same way titleBar reads
      // R.id.title below.
      id = R.id.rcvList;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTopNavigationBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewImageSuccess;
      ViewImageSuccess viewImageSuccess = ViewBindings.findChildViewById(rootView, id);
      if (viewImageSuccess == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityEditImageBinding((ConstraintLayout) rootView, binding_include,
          recyclerView, titleBar, viewImageSuccess);
    }
    // Reached only through a break, so id holds the first ID in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
