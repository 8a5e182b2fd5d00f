package com.gartetro.ykqwxjbcf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartetro.ykqwxjbcf.R;

/**
 * Holds the views of R.layout.view_image_success: a ConstraintLayout root with the close button,
 * the result image (imResult, id image), the save text and the share button, all required.
 */
public final class ViewImageSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imDel;

  @NonNull
  public final ImageView imResult;

  @NonNull
  public final TextView imSave;

  @NonNull
  public final LinearLayoutCompat llShare;

  public ViewImageSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imDel,
      @NonNull ImageView imResult, @NonNull TextView imSave, @NonNull LinearLayoutCompat llShare) {
    this.rootView = rootView;
    this.imDel = imDel;
    this.imResult = imResult;
    this.imSave = imSave;
    this.llShare = llShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_image_success, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageSuccessBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.imDel;
      // imDel sits directly in the ConstraintLayout root, so its layout params are
      // ConstraintLayout.LayoutParams.
      ImageView imDel = ViewBindings.findChildViewById(rootView, id);
      if (imDel == null) {
        break missingId;
      }

      id = R.id.image;
      // The result image has the id image; every caller reads it as imResult.
      ImageView imResult = ViewBindings.findChildViewById(rootView, id);
      if (imResult == null) {
        break missingId;
      }

      id = R.id.imSave;
      TextView imSave = ViewBindings.findChildViewById(rootView, id);
      if (imSave == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayoutCompat llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ViewImageSuccessBinding((ConstraintLayout) rootView, imDel, imResult, imSave,
          llShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
