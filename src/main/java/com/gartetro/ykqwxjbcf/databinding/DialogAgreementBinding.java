/*
 * Wraps the agreement dialog's layout, whose root is a LinearLayoutCompat, and gives callers its
 * two TextViews as typed fields. Both inflate methods feed bind, which checks the confirm view and
 * then tvXy and throws with the missing id's name if one is absent.
 */
package com.gartetro.ykqwxjbcf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartetro.ykqwxjbcf.R;

/**
 * Holds the views of R.layout.dialog_agreement: the agreement text and the confirm button.
 */
public final class DialogAgreementBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Looked up under R.id.tvConfirm; code that finds this view by id itself must use that id.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tvXy;

  public DialogAgreementBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView btnConfirm,
      @NonNull TextView tvXy) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvXy = tvXy;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here means the inflater never attaches; attaching is left to the step below.
    View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      // The field names do not all follow the id names (tvConfirm becomes btnConfirm): the fields
      // carry the names the dialog reads. Renaming an id in the layout means changing the id here,
      // not the field.
      id = R.id.tvConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      // If the confirm view is missing, tvXy is never looked up and the message names tvConfirm.
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tvXy;
      TextView tvXy = ViewBindings.findChildViewById(rootView, id);
      if (tvXy == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here.
      return new DialogAgreementBinding((LinearLayoutCompat) rootView, btnConfirm, tvXy);
    }
    // getResourceName returns the package:id/entry form of the failed id, which goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
