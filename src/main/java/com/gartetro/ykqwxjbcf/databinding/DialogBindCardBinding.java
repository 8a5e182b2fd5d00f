/*
 * Wraps the bind-card dialog's layout so callers reach its three EditText inputs and two TextViews
 * as typed fields on a LinearLayoutCompat root. Both inflate methods pass the new view to bind,
 * which finds the inputs, then the next view, then tvXy, and throws with the first missing id's
 * name. The binding only holds the views; reading or checking what the user typed is left to the
 * caller.
 */
package com.gartetro.ykqwxjbcf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartetro.ykqwxjbcf.R;

/**
 * Holds the views of R.layout.dialog_bind_card: name, ID number and phone inputs, the agreement
 * text and the next button.
 */
public final class DialogBindCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * An EditText, so the layout's edId must be an EditText or subclass, else the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etName;

  /**
   * Looked up under edPhoto, the id as it stands in the layout.
   */
  @NonNull
  public final EditText etPhone;

  /**
   * A TextView field, not a Button, whatever its name suggests.
   */
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView tvXy;

  public DialogBindCardBinding(@NonNull LinearLayoutCompat rootView, @NonNull EditText etIdCard,
      @NonNull EditText etName, @NonNull EditText etPhone, @NonNull TextView btnNext,
      @NonNull TextView tvXy) {
    this.rootView = rootView;
    this.etIdCard = etIdCard;
    this.etName = etName;
    this.etPhone = etPhone;
    this.btnNext = btnNext;
    this.tvXy = tvXy;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater never attaches; attaching happens only in the step
    // below.
    View root = inflater.inflate(R.layout.dialog_bind_card, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      // The field names do not all follow the id names (edId becomes etIdCard, edName becomes
      // etName, edPhoto becomes etPhone, tvNext becomes btnNext): the fields carry the names the
      // dialog reads. Renaming an id in the layout means changing the id here, not the field.
      id = R.id.edId;
      EditText etIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.edName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      // If edName is found but edPhoto is missing, tvNext and tvXy are never looked up and the
      // message names edPhoto.
      id = R.id.edPhoto;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.tvXy;
      TextView tvXy = ViewBindings.findChildViewById(rootView, id);
      if (tvXy == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here.
      return new DialogBindCardBinding((LinearLayoutCompat) rootView, etIdCard, etName, etPhone,
          btnNext, tvXy);
    }
    // Resolves the id of the failed lookup to its full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
