package com.gartetro.ykqwxjbcf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartetro.ykqwxjbcf.R;

/**
 * Holds the views of R.layout.fragment_video_son: a FrameLayout root with one required
 * RecyclerView, rcvList.
 */
public final class FragmentVideoSonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rcvList;

  public FragmentVideoSonBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rcvList) {
    this.rootView = rootView;
    this.rcvList = rcvList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoSonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoSonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_son, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoSonBinding bind(@NonNull View rootView) {
    // With only one required view, no labeled block is needed.
    RecyclerView rcvList = ViewBindings.findChildViewById(rootView, R.id.rcvList);
    if (rcvList == null) {
      String missingId = rootView.getResources().getResourceName(R.id.rcvList);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root of any other type throws ClassCastException.
    return new FragmentVideoSonBinding((FrameLayout) rootView, rcvList);
  }
}
