/*
 * Binds the dialog_privacy layout to typed fields. inflate creates the tree and calls bind, which
 * resolves six children in order: the agree button, the decline button, the close icon, then the
 * three message lines. The first absent child ends the search with an exception, so a returned
 * holder always has every field set. The fields are final, and callers fill the message text and
 * attach the button listeners through them.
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
 * Holds the views of R.layout.dialog_privacy: the close icon, three message lines and the agree
 * and decline buttons.
 */
public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnDecline;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvMsg1;

  @NonNull
  public final TextView tvMsg2;

  @NonNull
  public final TextView tvMsg3;

  /**
   * Five of the six children are TextView, so a call that swaps btnAgree with btnDecline or
   * reorders tvMsg1 to tvMsg3 still compiles and silently binds the wrong views; bind passes them
   * in the order they are declared.
   */
  public DialogPrivacyBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView btnAgree,
      @NonNull TextView btnDecline, @NonNull ImageView ivClose, @NonNull TextView tvMsg1,
      @NonNull TextView tvMsg2, @NonNull TextView tvMsg3) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDecline = btnDecline;
    this.ivClose = ivClose;
    this.tvMsg1 = tvMsg1;
    this.tvMsg2 = tvMsg2;
    this.tvMsg3 = tvMsg3;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; attachToRoot is false, and when the flag is
    // true the root is attached below.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.btn_agree;
      // The generic lookup casts on assignment, so a btn_agree of a non-TextView type throws
      // ClassCastException here rather than counting as missing.
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_decline;
      TextView btnDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvMsg1;
      TextView tvMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg1 == null) {
        break missingId;
      }

      id = R.id.tvMsg2;
      TextView tvMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg2 == null) {
        break missingId;
      }

      id = R.id.tvMsg3;
      TextView tvMsg3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg3 == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here.
      return new DialogPrivacyBinding((LinearLayoutCompat) rootView, btnAgree, btnDecline, ivClose,
          tvMsg1, tvMsg2, tvMsg3);
    }
    // Only the first absent view is named: if both tvMsg2 and tvMsg3 are missing, id holds
    // R.id.tvMsg2, and tvMsg3 is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
