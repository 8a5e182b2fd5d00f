package com.gartetro.ykqwxjbcf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.gartetro.ykqwxjbcf.R;

/**
 * Holds the views of R.layout.item_edit_choose. flSelect and rootView are the same FrameLayout,
 * whose background marks the selected row; rImg is the one required child.
 */
public final class ItemEditChooseBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flSelect;

  @NonNull
  public final RoundedImageView rImg;

  public ItemEditChooseBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flSelect,
      @NonNull RoundedImageView rImg) {
    this.rootView = rootView;
    this.flSelect = flSelect;
    this.rImg = rImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_edit_choose, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditChooseBinding bind(@NonNull View rootView) {
    // With only one required view, no labeled block is needed.
    // The root doubles as flSelect; a root of another type throws ClassCastException here.
    FrameLayout flSelect = (FrameLayout) rootView;
    RoundedImageView rImg = ViewBindings.findChildViewById(rootView, R.id.rImg);
    if (rImg == null) {
      String missingId = rootView.getResources().getResourceName(R.id.rImg);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemEditChooseBinding((FrameLayout) rootView, flSelect, rImg);
  }
}
