/*
 * Binds the fragment_guide layout: besides the root, it exposes an image, a next text, a plain
 * View and a ScaleVideoView, each found by id. contentLayout is not looked up; bind takes it from
 * the root itself, so both fields refer to the same ConstraintLayout. A missing child makes bind
 * throw a NullPointerException with the first missing id.
 */
package com.gartetro.ykqwxjbcf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartetro.ykqwxjbcf.R;
import com.gartetro.ykqwxjbcf.view.ScaleVideoView;

public final class FragmentGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imageText;

  @NonNull
  public final TextView nextText;

  /**
   * Typed only as View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final ScaleVideoView videoView;

  public FragmentGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView imageText,
      @NonNull TextView nextText, @NonNull View shadowView, @NonNull ScaleVideoView videoView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imageText = imageText;
    this.nextText = nextText;
    this.shadowView = shadowView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with the parent only supplying layout params; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails here with
      // ClassCastException instead of a missing-id error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.imTxt;
      ImageView imageText = ViewBindings.findChildViewById(rootView, id);
      if (imageText == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.vShadow;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.video;
      // findChildViewById is generic, so the result is cast to ScaleVideoView on assignment; a
      // view with id video of another type would throw ClassCastException here.
      ScaleVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new FragmentGuideBinding((ConstraintLayout) rootView, contentLayout, imageText,
          nextText, shadowView, videoView);
    }
    // Only a break from the block gets here, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
