/*
 * Binds the splash screen: a constraint Group, a nested background container and three text views.
 * inflate creates the layout and passes its root to bind. bind finds group, mainCon, tvNo, tvOk
 * and tvProtocol in that order and calls the constructor only when all five exist. Otherwise it
 * throws a NullPointerException naming the first absent ID.
 */
package com.gartetro.ykqwxjbcf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartetro.ykqwxjbcf.R;

/**
 * Binds activity_splash: splashBackground is R.id.mainCon, tvPrivacy is R.id.tvProtocol and group
 * shows the consent box.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view it
   * references, which is how the views it lists are shown or hidden together.
   */
  @NonNull
  public final Group group;

  /**
   * Holds the child with ID mainCon, a separate ConstraintLayout from rootView.
   */
  @NonNull
  public final ConstraintLayout splashBackground;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvOk;

  /**
   * Holds the view with ID tvProtocol.
   */
  @NonNull
  public final TextView tvPrivacy;

  public ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull ConstraintLayout splashBackground, @NonNull TextView tvNo, @NonNull TextView tvOk,
      @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.group = group;
    this.splashBackground = splashBackground;
    this.tvNo = tvNo;
    this.tvOk = tvOk;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // The group is found first, so if it and tvOk are both absent the message names group.
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.mainCon;
      ConstraintLayout splashBackground = ViewBindings.findChildViewById(rootView, id);
      if (splashBackground == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // Only the outer root is cast here; splashBackground was already typed by the lookup. A
      // non-ConstraintLayout root throws ClassCastException.
      return new ActivitySplashBinding((ConstraintLayout) rootView, group, splashBackground, tvNo,
          tvOk, tvPrivacy);
    }
    // id holds the ID of the view that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
