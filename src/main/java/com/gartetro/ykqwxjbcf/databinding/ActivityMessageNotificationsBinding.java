/*
 * Binds the message-notifications layout, whose ConstraintLayout root holds the RecyclerView
 * rcListOfBankCards and the top navigation bar, into two typed fields. inflate builds the tree
 * from R.layout.activity_message_notifications and passes it to bind, which checks both IDs and
 * either returns the binding or throws.
 */
package com.gartetro.ykqwxjbcf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvoto.common.view.CustomTopNavigationBar;
import com.gartetro.ykqwxjbcf.R;

public final class ActivityMessageNotificationsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcListOfBankCards;

  @NonNull
  public final CustomTopNavigationBar title;

  public ActivityMessageNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcListOfBankCards, @NonNull CustomTopNavigationBar title) {
    this.rootView = rootView;
    this.rcListOfBankCards = rcListOfBankCards;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned root as this layout's own root. The optional
    // parent only supplies layout params, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_message_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageNotificationsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // There are only two lookups, rcListOfBankCards first and then title, so if both are missing
    // the error names rcListOfBankCards.
    missingId: {
      id = R.id.rcListOfBankCards;
      RecyclerView rcListOfBankCards = ViewBindings.findChildViewById(rootView, id);
      if (rcListOfBankCards == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTopNavigationBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityMessageNotificationsBinding((ConstraintLayout) rootView,
          rcListOfBankCards, title);
    }
    // Converts the failed ID to a name such as package:id/title for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
