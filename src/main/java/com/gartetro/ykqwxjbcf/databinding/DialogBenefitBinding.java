/*
 * Wraps the benefit dialog's layout so callers reach its ConstraintLayout root, two ImageViews and
 * eleven TextViews as typed fields. Six of the TextViews are the paired hour, minute and second
 * views. Both inflate methods hand the new view to bind, which checks thirteen children in a fixed
 * order, stops at the first missing one and throws with that id's name. The binding sets no text
 * and keeps no state beyond these final fields.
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

/**
 * Holds the views of R.layout.dialog_benefit: the retention offer with its price, the six
 * countdown digits and its buttons.
 */
public final class DialogBenefitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The first child bind checks, so a layout lacking imClone reports imClone whatever else is
   * missing.
   */
  @NonNull
  public final ImageView imClone;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvFq;

  /**
   * tvHour1 and tvHour2 are two separate TextViews; the binding sets no text, so whatever fills
   * them must write each one itself. The same holds for the minute and second pairs.
   */
  @NonNull
  public final TextView tvHour1;

  @NonNull
  public final TextView tvHour2;

  @NonNull
  public final TextView tvMinute1;

  @NonNull
  public final TextView tvMinute2;

  /**
   * The lookup order in bind follows the id names, so this view is checked after the minute views
   * and before the second views.
   */
  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSecond1;

  @NonNull
  public final TextView tvSecond2;

  @NonNull
  public final TextView tvNote;

  /**
   * The second ImageView besides imClone; the layout's vBack must be an ImageView or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView ivBackground;

  /**
   * Takes the views in the same order bind finds them; with thirteen parameters, eleven of them
   * TextViews, swapping two still compiles but wires the wrong views.
   */
  public DialogBenefitBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imClone,
      @NonNull TextView tvText, @NonNull TextView tvBtn, @NonNull TextView tvFq,
      @NonNull TextView tvHour1, @NonNull TextView tvHour2, @NonNull TextView tvMinute1,
      @NonNull TextView tvMinute2, @NonNull TextView tvPrice, @NonNull TextView tvSecond1,
      @NonNull TextView tvSecond2, @NonNull TextView tvNote, @NonNull ImageView ivBackground) {
    this.rootView = rootView;
    this.imClone = imClone;
    this.tvText = tvText;
    this.tvBtn = tvBtn;
    this.tvFq = tvFq;
    this.tvHour1 = tvHour1;
    this.tvHour2 = tvHour2;
    this.tvMinute1 = tvMinute1;
    this.tvMinute2 = tvMinute2;
    this.tvPrice = tvPrice;
    this.tvSecond1 = tvSecond1;
    this.tvSecond2 = tvSecond2;
    this.tvNote = tvNote;
    this.ivBackground = ivBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and gets no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_benefit, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBenefitBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    // Lookups run imClone, textView, tvBtn, tvFq, tvHour1, tvHour2, tvMinute1, tvMinute2, tvMoney,
    // tvSecond1, tvSecond2, tvTip, vBack. If tvMinute1 and tvTip are both missing, the break
    // happens at tvMinute1 and the message names only it.
    missingId: {
      id = R.id.imClone;
      ImageView imClone = ViewBindings.findChildViewById(rootView, id);
      if (imClone == null) {
        break missingId;
      }

      // The field names do not all follow the id names (textView becomes tvText, tvMoney becomes
      // tvPrice, tvTip becomes tvNote, vBack becomes ivBackground): the fields carry the names the
      // dialog reads. Renaming an id in the layout means changing the id here, not the field.
      id = R.id.textView;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvBtn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tvFq;
      TextView tvFq = ViewBindings.findChildViewById(rootView, id);
      if (tvFq == null) {
        break missingId;
      }

      id = R.id.tvHour1;
      TextView tvHour1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHour1 == null) {
        break missingId;
      }

      id = R.id.tvHour2;
      TextView tvHour2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHour2 == null) {
        break missingId;
      }

      id = R.id.tvMinute1;
      TextView tvMinute1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute1 == null) {
        break missingId;
      }

      id = R.id.tvMinute2;
      TextView tvMinute2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute2 == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSecond1;
      TextView tvSecond1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond1 == null) {
        break missingId;
      }

      id = R.id.tvSecond2;
      TextView tvSecond2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond2 == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all thirteen views were found.
      id = R.id.vBack;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here.
      return new DialogBenefitBinding((ConstraintLayout) rootView, imClone, tvText, tvBtn, tvFq,
          tvHour1, tvHour2, tvMinute1, tvMinute2, tvPrice, tvSecond1, tvSecond2, tvNote,
          ivBackground);
    }
    // The id still holds the failed lookup, so the resolved name in package:id/entry form is the
    // first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
