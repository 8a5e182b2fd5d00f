/*
 * Binds the dialog_save_tips layout to typed fields. inflate creates the tree and calls bind,
 * which finds the two buttons and wraps them with the ConstraintLayout root. If either button is
 * absent, bind throws, so a holder always has both. The fields are final; callers attach the leave
 * and save actions to tvEnd and tvStart after binding.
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
 * Holds the views of R.layout.dialog_save_tips: a full-screen dimmed root with the leave and save
 * buttons.
 */
public final class DialogSaveTipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvStart;

  /**
   * tvEnd comes before tvStart, and both are TextView, so swapping them in a call compiles and
   * wires the wrong actions.
   */
  public DialogSaveTipsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvEnd,
      @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params; attachToRoot is false, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.dialog_save_tips, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveTipsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.tvEnd;
      // The generic lookup casts on assignment, so a tvEnd that is not a TextView throws
      // ClassCastException here.
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here.
      return new DialogSaveTipsBinding((ConstraintLayout) rootView, tvEnd, tvStart);
    }
    // tvEnd is searched first, so if both buttons are absent, the message names tvEnd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
