/*
 * Gives typed access to the subscription-details screen: a status container with plan, amount,
 * next charge time, status and cancel text, plus an empty-state text. inflate builds the layout
 * and hands the root to bind. bind resolves the seven children in ID-name order and constructs the
 * binding only when all are present. The first miss throws a NullPointerException naming that ID,
 * so no field of a returned binding is ever null.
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
 * Binds activity_subscription_details: conSelectedStatus holds the sign info (plan tvVipMember,
 * amount tvMoney, next date theTimingOfTheCharge, status tvTip, cancel button);
 * noSubscriptionsAtThisTime is the empty state.
 */
public final class ActivitySubscriptionDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A TextView used as the cancel button.
   */
  @NonNull
  public final TextView cancelYourSubscription;

  /**
   * The container that holds the sign information, looked up second.
   */
  @NonNull
  public final ConstraintLayout conSelectedStatus;

  /**
   * The empty-state text; it is bound alongside conSelectedStatus, so both are always present
   * together.
   */
  @NonNull
  public final TextView noSubscriptionsAtThisTime;

  @NonNull
  public final TextView theTimingOfTheCharge;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvVipMember;

  /**
   * Takes the children in the order bind finds them. Six of the seven are TextViews, so a swapped
   * argument still compiles and would put text in the wrong view.
   */
  public ActivitySubscriptionDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelYourSubscription, @NonNull ConstraintLayout conSelectedStatus,
      @NonNull TextView noSubscriptionsAtThisTime, @NonNull TextView theTimingOfTheCharge,
      @NonNull TextView tvMoney, @NonNull TextView tvTip, @NonNull TextView tvVipMember) {
    this.rootView = rootView;
    this.cancelYourSubscription = cancelYourSubscription;
    this.conSelectedStatus = conSelectedStatus;
    this.noSubscriptionsAtThisTime = noSubscriptionsAtThisTime;
    this.theTimingOfTheCharge = theTimingOfTheCharge;
    this.tvMoney = tvMoney;
    this.tvTip = tvTip;
    this.tvVipMember = tvVipMember;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_subscription_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run alphabetically by ID, not in layout order; for example, if tvTip and tvMoney
      // are both missing, the message names tvMoney.
      id = R.id.cancelYourSubscription;
      TextView cancelYourSubscription = ViewBindings.findChildViewById(rootView, id);
      if (cancelYourSubscription == null) {
        break missingId;
      }

      id = R.id.conSelectedStatus;
      ConstraintLayout conSelectedStatus = ViewBindings.findChildViewById(rootView, id);
      if (conSelectedStatus == null) {
        break missingId;
      }

      id = R.id.noSubscriptionsAtThisTime;
      TextView noSubscriptionsAtThisTime = ViewBindings.findChildViewById(rootView, id);
      if (noSubscriptionsAtThisTime == null) {
        break missingId;
      }

      id = R.id.theTimingOfTheCharge;
      TextView theTimingOfTheCharge = ViewBindings.findChildViewById(rootView, id);
      if (theTimingOfTheCharge == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvVipMember;
      TextView tvVipMember = ViewBindings.findChildViewById(rootView, id);
      if (tvVipMember == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivitySubscriptionDetailsBinding((ConstraintLayout) rootView,
          cancelYourSubscription, conSelectedStatus, noSubscriptionsAtThisTime,
          theTimingOfTheCharge, tvMoney, tvTip, tvVipMember);
    }
    // Names the ID left in id by the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
