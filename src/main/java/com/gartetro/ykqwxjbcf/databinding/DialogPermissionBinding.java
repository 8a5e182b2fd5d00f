/*
 * Binds the dialog_permission layout to typed fields. inflate makes the tree and calls bind, which
 * finds the decline and open buttons and wraps them with the ConstraintLayout root. Missing either
 * button throws before a holder exists, so every holder has both buttons set. The fields are
 * final, and callers attach click listeners to them after binding.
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
 * Holds the views of R.layout.dialog_permission: a full-screen dimmed root with the open and
 * decline buttons.
 */
public final class DialogPermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvOpen;

  /**
   * tvNo and tvOpen share a type, so their order is kept only by position: the decline button
   * comes before the open button, as bind passes them.
   */
  public DialogPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvNo,
      @NonNull TextView tvOpen) {
    this.rootView = rootView;
    this.tvNo = tvNo;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent; attachToRoot is false here, and the later addView
    // attaches the root when the flag asks for it.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.tvNo;
      // The generic lookup casts on assignment, so a tvNo that is not a TextView throws
      // ClassCastException here.
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here.
      return new DialogPermissionBinding((ConstraintLayout) rootView, tvNo, tvOpen);
    }
    // The message carries the resource name of the first absent id in lookup order, tvNo before
    // tvOpen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
