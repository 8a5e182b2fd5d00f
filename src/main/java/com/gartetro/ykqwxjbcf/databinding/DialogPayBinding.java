/*
 * Binds the dialog_pay layout to typed fields. inflate creates the tree and delegates to bind,
 * which resolves the pay list and the pay button in a fixed order and either returns a complete
 * holder or throws on the first absent view. The holder's fields are final, so it always refers to
 * the views of one inflated tree. A caller sets the list's adapter and the button's listener
 * through these fields after binding.
 */
package com.gartetro.ykqwxjbcf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartetro.ykqwxjbcf.R;

/**
 * Holds the views of R.layout.dialog_pay: the list of pay methods, laid out by the
 * LinearLayoutManager the layout names, and the pay button.
 */
public final class DialogPayBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvPay;

  @NonNull
  public final TextView tvOpenPay;

  /**
   * Arguments are positional: the root comes first, then the list, then the button, matching the
   * order bind passes them.
   */
  public DialogPayBinding(@NonNull LinearLayoutCompat rootView, @NonNull RecyclerView rvPay,
      @NonNull TextView tvOpenPay) {
    this.rootView = rootView;
    this.rvPay = rvPay;
    this.tvOpenPay = tvOpenPay;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only lets the inflater build layout params for the root; attachToRoot
    // stays false so that the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_pay, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      // The field names do not all follow the id names (rcvList becomes rvPay): the fields carry
      // the names the dialog reads. Renaming an id in the layout means changing the id here, not
      // the field.
      id = R.id.rcvList;
      // The generic lookup casts at this assignment, so a view with id rcvList that is not a
      // RecyclerView throws ClassCastException here rather than being treated as missing.
      RecyclerView rvPay = ViewBindings.findChildViewById(rootView, id);
      if (rvPay == null) {
        break missingId;
      }

      id = R.id.tvOpenPay;
      TextView tvOpenPay = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPay == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here.
      return new DialogPayBinding((LinearLayoutCompat) rootView, rvPay, tvOpenPay);
    }
    // getResourceName turns the int id back into its package:id/entry name, for example the
    // rcvList entry when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
