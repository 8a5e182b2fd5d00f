/*
 * Binds the fragment_play layout to typed fields. inflate creates the tree and calls bind. bind
 * resolves the VIP button, the title image and the list in that order and throws on the first
 * absent view. The holder's final fields stay tied to one ConstraintLayout tree, and the fragment
 * sets the list adapter and the button listener through them.
 */
package com.gartetro.ykqwxjbcf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartetro.ykqwxjbcf.R;

/**
 * Holds the views of R.layout.fragment_play: a ConstraintLayout root with the title image, the
 * VIP button and the feature list, all required.
 */
public final class FragmentPlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imOpenVip;

  @NonNull
  public final ImageView imTitle;

  @NonNull
  public final RecyclerView rcvList;

  /**
   * imOpenVip and imTitle are both ImageView, so swapping them compiles; bind passes the VIP
   * button first.
   */
  public FragmentPlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imOpenVip,
      @NonNull ImageView imTitle, @NonNull RecyclerView rcvList) {
    this.rootView = rootView;
    this.imOpenVip = imOpenVip;
    this.imTitle = imTitle;
    this.rcvList = rcvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params until it is attached
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params; attachToRoot is false, and the attach
    // happens by hand below.
    View root = inflater.inflate(R.layout.fragment_play, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.imOpenVip;
      // The generic lookup casts on assignment, so an imOpenVip of another type throws
      // ClassCastException instead of counting as missing.
      ImageView imOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (imOpenVip == null) {
        break missingId;
      }

      id = R.id.imTitle;
      // imTitle sits directly in the ConstraintLayout root, so its layout params are
      // ConstraintLayout.LayoutParams.
      ImageView imTitle = ViewBindings.findChildViewById(rootView, id);
      if (imTitle == null) {
        break missingId;
      }

      id = R.id.rcvList;
      // rcvList is looked up last, so it is reported only when both images are present.
      RecyclerView rcvList = ViewBindings.findChildViewById(rootView, id);
      if (rcvList == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new FragmentPlayBinding((ConstraintLayout) rootView, imOpenVip, imTitle, rcvList);
    }
    // Example: if imTitle is absent, id still holds R.id.imTitle, the message names that entry,
    // and rcvList is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
