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
import androidx.viewpager2.widget.ViewPager2;

import com.gartetro.ykqwxjbcf.R;
import com.gartetro.ykqwxjbcf.view.VideoIndicator;

/**
 * Holds the views of R.layout.fragment_video: a ConstraintLayout root with the title image, the
 * VIP button, the category indicator and the pager, all required.
 */
public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imOpenVip;

  @NonNull
  public final ImageView imTitle;

  @NonNull
  public final VideoIndicator indicator;

  @NonNull
  public final ViewPager2 vp2;

  public FragmentVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imOpenVip,
      @NonNull ImageView imTitle, @NonNull VideoIndicator indicator, @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.imOpenVip = imOpenVip;
    this.imTitle = imTitle;
    this.indicator = indicator;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.imOpenVip;
      ImageView imOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (imOpenVip == null) {
        break missingId;
      }

      id = R.id.imTitle;
      // imTitle sits directly in the ConstraintLayout root, so its layout params are
      // ConstraintLayout.LayoutParams.
      ImageView imTitle = ViewBindings.findChildViewById(rootView, id);
      if (imTitle == null) {
        break missingId;
      }

      id = R.id.indicator;
      VideoIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new FragmentVideoBinding((ConstraintLayout) rootView, imOpenVip, imTitle, indicator,
          vp2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
