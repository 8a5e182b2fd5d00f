/*
 * Wraps the login-tips dialog's layout so callers reach its agree, cancel and content TextViews as
 * typed fields on a LinearLayoutCompat root. Both inflate methods pass the new view to bind, which
 * checks the three children in order, casts the root and builds the instance, or throws naming the
 * first missing id.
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
 * Holds the views of R.layout.dialog_login_tips: the agreement text, which names 《用户协议》 and
 * 《隐私政策》, and the agree and cancel buttons.
 */
public final class DialogLoginTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * A TextView despite its name.
   */
  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView tvCancel;

  /**
   * The binding sets no text, so the caller supplies the agreement text that goes here.
   */
  @NonNull
  public final TextView tvContent;

  public DialogLoginTipsBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView btnAgree,
      @NonNull TextView tvCancel, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false means the inflater never attaches; parent, when given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.dialog_login_tips, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginTipsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    // If btn_agree is missing, tvCancel and tvContent are never checked and the message names
    // btn_agree.
    missingId: {
      // The id keeps its underscore while the field is camelCase; renaming the layout id means
      // changing this lookup, not the field.
      id = R.id.btn_agree;
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here.
      return new DialogLoginTipsBinding((LinearLayoutCompat) rootView, btnAgree, tvCancel,
          tvContent);
    }
    // Resolves the failed id to its full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
