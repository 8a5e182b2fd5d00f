package com.gartetro.ykqwxjbcf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.gartetro.ykqwxjbcf.R;

/**
 * Holds the views of R.layout.view_make_it_now, the bar that an include tag puts under the
 * photo-effect screens: the chosen photo (calImage holding rimg) and the make button, all
 * required.
 */
public final class ViewMakeItNowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout calImage;

  @NonNull
  public final TextView makeItNow;

  @NonNull
  public final RoundedImageView rimg;

  public ViewMakeItNowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout calImage, @NonNull TextView makeItNow,
      @NonNull RoundedImageView rimg) {
    this.rootView = rootView;
    this.calImage = calImage;
    this.makeItNow = makeItNow;
    this.rimg = rimg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMakeItNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMakeItNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_make_it_now, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMakeItNowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.calImage;
      ConstraintLayout calImage = ViewBindings.findChildViewById(rootView, id);
      if (calImage == null) {
        break missingId;
      }

      id = R.id.makeItNow;
      TextView makeItNow = ViewBindings.findChildViewById(rootView, id);
      if (makeItNow == null) {
        break missingId;
      }

      id = R.id.rimg;
      RoundedImageView rimg = ViewBindings.findChildViewById(rootView, id);
      if (rimg == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ViewMakeItNowBinding((ConstraintLayout) rootView, calImage, makeItNow, rimg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
