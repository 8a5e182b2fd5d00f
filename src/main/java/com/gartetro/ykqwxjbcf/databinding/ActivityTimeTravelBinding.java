/*
 * Binds the time-travel screen: a content container, four image views, a nested binding for an
 * included layout and a ViewImageSuccess view. inflate creates the tree and passes its root to
 * bind. bind looks the views up in ID-name order, handing the included layout to
 * ViewMakeItNowBinding.bind when it is reached. Only a fully resolved tree produces a binding; the
 * first miss throws a NullPointerException naming that ID.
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

import com.gartetro.ykqwxjbcf.R;
import com.gartetro.ykqwxjbcf.view.ViewImageSuccess;

/**
 * Binds activity_time_travel. viewContent is R.id.content; include wraps a nested
 * ViewMakeItNowBinding.
 */
public final class ActivityTimeTravelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the child with ID content, a container separate from rootView.
   */
  @NonNull
  public final ConstraintLayout viewContent;

  /**
   * im5, im70, imSelect5 and imSelect70 are four distinct ImageViews, each bound to the ID of the
   * same name.
   */
  @NonNull
  public final ImageView im5;

  @NonNull
  public final ImageView im70;

  @NonNull
  public final ImageView imSelect5;

  @NonNull
  public final ImageView imSelect70;

  /**
   * The nested binding for the included layout, not a view; the views inside that layout are
   * reached through its fields.
   */
  @NonNull
  public final ViewMakeItNowBinding include;

  @NonNull
  public final ViewImageSuccess viewImageSuccess;

  public ActivityTimeTravelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout viewContent, @NonNull ImageView im5, @NonNull ImageView im70,
      @NonNull ImageView imSelect5, @NonNull ImageView imSelect70,
      @NonNull ViewMakeItNowBinding include, @NonNull ViewImageSuccess viewImageSuccess) {
    this.rootView = rootView;
    this.viewContent = viewContent;
    this.im5 = im5;
    this.im70 = im70;
    this.imSelect5 = imSelect5;
    this.imSelect70 = imSelect70;
    this.include = include;
    this.viewImageSuccess = viewImageSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeTravelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding to parent by hand means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_time_travel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeTravelBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // The first ID in this order that is absent is the one reported; for example, with content
      // and im70 both missing, the message names content.
      id = R.id.content;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.im5;
      ImageView im5 = ViewBindings.findChildViewById(rootView, id);
      if (im5 == null) {
        break missingId;
      }

      id = R.id.im70;
      ImageView im70 = ViewBindings.findChildViewById(rootView, id);
      if (im70 == null) {
        break missingId;
      }

      id = R.id.imSelect5;
      ImageView imSelect5 = ViewBindings.findChildViewById(rootView, id);
      if (imSelect5 == null) {
        break missingId;
      }

      id = R.id.imSelect70;
      ImageView imSelect70 = ViewBindings.findChildViewById(rootView, id);
      if (imSelect70 == null) {
        break missingId;
      }

      id = R.id.include;
      // Found as a plain View because only its root is needed to build the nested binding.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs after the four images are confirmed but before viewImageSuccess is checked, so a
      // failure inside the included layout is raised from that bind first.
      ViewMakeItNowBinding binding_include = ViewMakeItNowBinding.bind(include);

      id = R.id.viewImageSuccess;
      ViewImageSuccess viewImageSuccess = ViewBindings.findChildViewById(rootView, id);
      if (viewImageSuccess == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityTimeTravelBinding((ConstraintLayout) rootView, viewContent, im5, im70,
          imSelect5, imSelect70, binding_include, viewImageSuccess);
    }
    // id names the view whose lookup broke out of the block; a failure inside the nested bind does
    // not reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
