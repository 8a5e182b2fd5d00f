/*
 * Wraps the user-information screen's layout so callers reach its root and six TextViews as typed,
 * non-null fields instead of repeated view lookups. A caller either inflates the layout through
 * one of the inflate methods or hands an already inflated view to bind. Both paths end in bind,
 * which finds each child by id, casts the root and builds the instance. The fields are final and
 * set once in the constructor, so one instance refers to one view tree for its whole life.
 */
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

import com.gartetro.ykqwxjbcf.R;

/**
 * Binds activity_user_information: nickname tvName, user ID tvNum, phone mobilePhoneNumber,
 * version versionNumber, and the sign-out and cancel-account buttons.
 */
public final class ActivityUserInformationBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view passed to bind, cast to ConstraintLayout, not a child
   * found by id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelYourAccount;

  @NonNull
  public final TextView mobilePhoneNumber;

  @NonNull
  public final TextView signOutOfYourAccount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView versionNumber;

  /**
   * Takes the views in the same order bind finds them; all six are TextViews, so swapping two
   * arguments still compiles but wires the wrong views.
   */
  public ActivityUserInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelYourAccount, @NonNull TextView mobilePhoneNumber,
      @NonNull TextView signOutOfYourAccount, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView versionNumber) {
    this.rootView = rootView;
    this.cancelYourAccount = cancelYourAccount;
    this.mobilePhoneNumber = mobilePhoneNumber;
    this.signOutOfYourAccount = signOutOfYourAccount;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.versionNumber = versionNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while leaving the attaching to the next step.
    View root = inflater.inflate(R.layout.activity_user_information, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first null, so only the first missing view is
    // reported. For example, if tvName and versionNumber are both absent, the message names tvName
    // and versionNumber is never looked up.
    missingId: {
      id = R.id.cancelYourAccount;
      TextView cancelYourAccount = ViewBindings.findChildViewById(rootView, id);
      if (cancelYourAccount == null) {
        break missingId;
      }

      id = R.id.mobilePhoneNumber;
      TextView mobilePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobilePhoneNumber == null) {
        break missingId;
      }

      id = R.id.signOutOfYourAccount;
      TextView signOutOfYourAccount = ViewBindings.findChildViewById(rootView, id);
      if (signOutOfYourAccount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.versionNumber;
      TextView versionNumber = ViewBindings.findChildViewById(rootView, id);
      if (versionNumber == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; a root that is not a ConstraintLayout
      // throws ClassCastException on this cast.
      return new ActivityUserInformationBinding((ConstraintLayout) rootView, cancelYourAccount,
          mobilePhoneNumber, signOutOfYourAccount, tvName, tvNum, versionNumber);
    }
    // getResourceName gives the full name in package:id/entry form, so the message shows which id
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
