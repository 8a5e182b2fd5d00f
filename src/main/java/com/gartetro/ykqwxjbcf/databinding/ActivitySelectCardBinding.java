/*
 * Binds the select-card layout's ConstraintLayout root and four required children: a
 * LinearLayoutCompat, a RecyclerView, the top navigation bar and a TextView. inflate loads
 * R.layout.activity_select_card and forwards the root to bind. bind looks up each ID once and
 * returns a binding only if all four exist.
 */
package com.gartetro.ykqwxjbcf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvoto.common.view.CustomTopNavigationBar;
import com.gartetro.ykqwxjbcf.R;

public final class ActivitySelectCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llEdit;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final CustomTopNavigationBar title;

  @NonNull
  public final TextView tvTitle;

  public ActivitySelectCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llEdit, @NonNull RecyclerView rcvList,
      @NonNull CustomTopNavigationBar title, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llEdit = llEdit;
    this.rcvList = rcvList;
    this.title = title;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand only on request; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_select_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Order is llEdit, rcvList, title, tvTitle. A break carries the failed ID out of the block,
    // and no later view is searched.
    missingId: {
      id = R.id.llEdit;
      LinearLayoutCompat llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.rcvList;
      RecyclerView rcvList = ViewBindings.findChildViewById(rootView, id);
      if (rcvList == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTopNavigationBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivitySelectCardBinding((ConstraintLayout) rootView, llEdit, rcvList, title,
          tvTitle);
    }
    // Names the missing view by resource name, for example package:id/tvTitle when only tvTitle is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
