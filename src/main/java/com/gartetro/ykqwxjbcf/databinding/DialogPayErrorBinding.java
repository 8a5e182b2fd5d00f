/*
 * Binds the dialog_pay_error layout to typed fields. The one-argument inflate calls the
 * three-argument form with no parent; that form inflates and calls bind. bind looks up the close
 * icon, the confirm button and the title in that order and stops at the first one absent. A
 * successful bind returns a holder whose final fields never change, so callers set listeners and
 * text on these fields.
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
 * Holds the views of R.layout.dialog_pay_error: the close icon, the title and the button.
 */
public final class DialogPayErrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * btnConfirm and tvTitle are both TextView, so swapping them in a call still compiles; bind
   * passes them in declaration order.
   */
  public DialogPayErrorBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView ivClose,
      @NonNull TextView btnConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.btnConfirm = btnConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here; attachToRoot is false, and
    // attaching happens through addView when the flag is set.
    View root = inflater.inflate(R.layout.dialog_pay_error, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayErrorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.iv_close;
      // The assignment casts the generic result, so an iv_close of another view type throws
      // ClassCastException instead of being treated as missing.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The field names do not all follow the id names (tvConfirm becomes btnConfirm): the fields
      // carry the names the dialog reads. Renaming an id in the layout means changing the id here,
      // not the field.
      id = R.id.tvConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here.
      return new DialogPayErrorBinding((LinearLayoutCompat) rootView, ivClose, btnConfirm, tvTitle);
    }
    // Example: with tvConfirm absent but iv_close present, id was last set to R.id.tvConfirm, so
    // that name goes into the message and tvTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
