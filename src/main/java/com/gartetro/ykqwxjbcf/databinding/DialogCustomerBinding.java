/*
 * Wraps the customer dialog's layout so callers reach its close ImageView and four TextViews as
 * typed fields on a LinearLayoutCompat root. Both inflate methods pass the new view to bind, which
 * checks imClone, onlineTime, tvCall, tvGoGetInTouch and tvTime in that order. It throws with the
 * first missing id's name, or casts the root and builds the instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartetro.ykqwxjbcf.R;

/**
 * Holds the views of R.layout.dialog_customer: the close icon, the two service-hour texts and the
 * call and contact buttons.
 */
public final class DialogCustomerBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView imClone;

  /**
   * Looked up under onlineTime, a different id from tvTime, so text set on one view never reaches
   * the other.
   */
  @NonNull
  public final TextView tvSecondTime;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvGoGetInTouch;

  @NonNull
  public final TextView tvTime;

  /**
   * Takes the views in bind's lookup order; four of the five are TextViews, so swapping two still
   * compiles but wires the wrong views.
   */
  public DialogCustomerBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView imClone,
      @NonNull TextView tvSecondTime, @NonNull TextView tvCall, @NonNull TextView tvGoGetInTouch,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imClone = imClone;
    this.tvSecondTime = tvSecondTime;
    this.tvCall = tvCall;
    this.tvGoGetInTouch = tvGoGetInTouch;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false means the inflater never attaches; parent, when given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.dialog_customer, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    // If imClone is found but onlineTime is not, the remaining three lookups are skipped and the
    // message names onlineTime even if tvTime is also absent.
    missingId: {
      id = R.id.imClone;
      ImageView imClone = ViewBindings.findChildViewById(rootView, id);
      if (imClone == null) {
        break missingId;
      }

      // The field names do not all follow the id names (onlineTime becomes tvSecondTime): the
      // fields carry the names the dialog reads. Renaming an id in the layout means changing the id
      // here, not the field.
      id = R.id.onlineTime;
      TextView tvSecondTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTime == null) {
        break missingId;
      }

      id = R.id.tvCall;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tvGoGetInTouch;
      TextView tvGoGetInTouch = ViewBindings.findChildViewById(rootView, id);
      if (tvGoGetInTouch == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here.
      return new DialogCustomerBinding((LinearLayoutCompat) rootView, imClone, tvSecondTime, tvCall,
          tvGoGetInTouch, tvTime);
    }
    // The id holds the failed lookup, so its full package:id/entry name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
