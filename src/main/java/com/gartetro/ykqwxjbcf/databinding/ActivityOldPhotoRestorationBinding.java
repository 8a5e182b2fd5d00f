/*
 * Binds the old-photo-restoration layout: an image view, the title bar, a ViewImageSuccess view,
 * and an included layout wrapped as a nested ViewMakeItNowBinding. inflate loads
 * R.layout.activity_old_photo_restoration and hands the root to bind. bind checks the four IDs in
 * order and throws on the first one that is absent.
 */
package com.gartetro.ykqwxjbcf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvoto.common.view.CustomTopNavigationBar;
import com.gartetro.ykqwxjbcf.R;
import com.gartetro.ykqwxjbcf.view.ViewImageSuccess;

public final class ActivityOldPhotoRestorationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView9;

  /**
   * Nested binding for the included layout; its inner views are reached through it rather than
   * through fields here.
   */
  @NonNull
  public final ViewMakeItNowBinding include;

  @NonNull
  public final CustomTopNavigationBar title;

  @NonNull
  public final ViewImageSuccess viewImageSuccess;

  public ActivityOldPhotoRestorationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView9, @NonNull ViewMakeItNowBinding include,
      @NonNull CustomTopNavigationBar title, @NonNull ViewImageSuccess viewImageSuccess) {
    this.rootView = rootView;
    this.imageView9 = imageView9;
    this.include = include;
    this.title = title;
    this.viewImageSuccess = viewImageSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOldPhotoRestorationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOldPhotoRestorationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the layout's own root; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_old_photo_restoration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOldPhotoRestorationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A break lands on the error path with id set to the failed lookup. The order is imageView9,
    // include, title, viewImageSuccess.
    missingId: {
      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.include;
      // Typed as View because this ID finds only the included layout's root; the view is then
      // handed to ViewMakeItNowBinding.bind to build the nested binding.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // This runs before title and viewImageSuccess are checked, so it is called even when one of
      // them is missing and the method throws afterwards.
      ViewMakeItNowBinding binding_include = ViewMakeItNowBinding.bind(include);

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

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityOldPhotoRestorationBinding((ConstraintLayout) rootView, imageView9,
          binding_include, title, viewImageSuccess);
    }
    // The message names the view, for example package:id/title if title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
