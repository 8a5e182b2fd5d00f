/*
 * Wraps an inflated activity_about_us tree so callers reach its two child views through typed
 * final fields instead of repeated lookups. Either inflate overload builds the tree and passes it
 * to bind, which resolves conSubscriptionDetails, then tvVersion, and only then calls the
 * constructor. bind also works on a root that already exists. A binding is either complete or
 * never made, because any missing view ends bind with an exception.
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
 * Binds activity_about_us: the version text and the subscription-details row.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conSubscriptionDetails;

  @NonNull
  public final TextView tvVersion;

  public ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conSubscriptionDetails, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.conSubscriptionDetails = conSubscriptionDetails;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take its layout params from it, while false defers attaching.
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups stop at the first miss, so with both views absent the message names
    // conSubscriptionDetails, never tvVersion.
    missingId: {
      id = R.id.conSubscriptionDetails;
      ConstraintLayout conSubscriptionDetails = ViewBindings.findChildViewById(rootView, id);
      if (conSubscriptionDetails == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, conSubscriptionDetails,
          tvVersion);
    }
    // getResourceName turns the int held in id into its full resource name, so the exception names
    // the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
