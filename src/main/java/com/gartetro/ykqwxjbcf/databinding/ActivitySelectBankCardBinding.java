/*
 * Binds the select-bank-card layout into five typed child views plus the ConstraintLayout root;
 * the children include an EditText named searchForABank and the RecyclerView rcListOfBankCards.
 * Either inflate method loads R.layout.activity_select_bank_card and passes the result to bind.
 * bind may also be called on a tree inflated elsewhere, as long as its root is a ConstraintLayout.
 * bind resolves IDs in a fixed order and throws NullPointerException naming the first one missing.
 */
package com.gartetro.ykqwxjbcf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvoto.common.view.CustomTopNavigationBar;
import com.gartetro.ykqwxjbcf.R;

public final class ActivitySelectBankCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView rcListOfBankCards;

  @NonNull
  public final EditText searchForABank;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final CustomTopNavigationBar title;

  public ActivitySelectBankCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull RecyclerView rcListOfBankCards,
      @NonNull EditText searchForABank, @NonNull TextView textView3,
      @NonNull CustomTopNavigationBar title) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.rcListOfBankCards = rcListOfBankCards;
    this.searchForABank = searchForABank;
    this.textView3 = textView3;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root; a non-null parent is needed
    // only when attachToParent is true, for addView.
    View root = inflater.inflate(R.layout.activity_select_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectBankCardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups run in field order: linearLayout, rcListOfBankCards, searchForABank, textView3,
    // title. The first null breaks out with id still set to that view's ID.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rcListOfBankCards;
      RecyclerView rcListOfBankCards = ViewBindings.findChildViewById(rootView, id);
      if (rcListOfBankCards == null) {
        break missingId;
      }

      id = R.id.searchForABank;
      EditText searchForABank = ViewBindings.findChildViewById(rootView, id);
      if (searchForABank == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTopNavigationBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException rather than the missing-view message if the
      // layout root is not a ConstraintLayout.
      return new ActivitySelectBankCardBinding((ConstraintLayout) rootView, linearLayout,
          rcListOfBankCards, searchForABank, textView3, title);
    }
    // If textView3 is absent, for instance, the thrown message reads Missing required view with
    // ID: followed by package:id/textView3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
