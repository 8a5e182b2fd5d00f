/*
 * Wraps the WeChat login layout so callers reach its root, two ImageViews, the LinearLayoutCompat
 * login row and two TextViews as typed fields. Both inflate overloads pass the new view to bind,
 * which checks the five children in a fixed order, casts the root to ConstraintLayout and builds
 * the instance, or throws naming the first missing id.
 */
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
 * Binds activity_wx_login: the WeChat login button llLogin, the phone-login link tvOpen and the
 * agreement row.
 */
public final class ActivityWxLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final ImageView imSelect;

  /**
   * A LinearLayoutCompat, not a TextView; the layout's view must be of this type or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat llLogin;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvOpen;

  public ActivityWxLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imBack,
      @NonNull ImageView imSelect, @NonNull LinearLayoutCompat llLogin,
      @NonNull TextView tvAgreement, @NonNull TextView tvOpen) {
    this.rootView = rootView;
    this.imBack = imBack;
    this.imSelect = imSelect;
    this.llLogin = llLogin;
    this.tvAgreement = tvAgreement;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWxLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated alone and never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false means the inflater itself never attaches the root; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_wx_login, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Order is imBack, imSelect, llLogin, tvAgreement, tvOpen. If imSelect is missing, the lookups
    // from llLogin onward never run and the message names imSelect.
    missingId: {
      id = R.id.imBack;
      ImageView imBack = ViewBindings.findChildViewById(rootView, id);
      if (imBack == null) {
        break missingId;
      }

      id = R.id.imSelect;
      ImageView imSelect = ViewBindings.findChildViewById(rootView, id);
      if (imSelect == null) {
        break missingId;
      }

      id = R.id.llLogin;
      LinearLayoutCompat llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      // A root of any other type than ConstraintLayout throws ClassCastException on this cast.
      return new ActivityWxLoginBinding((ConstraintLayout) rootView, imBack, imSelect, llLogin,
          tvAgreement, tvOpen);
    }
    // The id still holds the lookup that failed, so the name resolved here is the missing view's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
