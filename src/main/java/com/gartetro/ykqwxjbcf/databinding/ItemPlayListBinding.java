package com.gartetro.ykqwxjbcf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartetro.ykqwxjbcf.R;

/**
 * Holds the views of R.layout.item_play_list. llPlayItem and rootView are the same LinearLayout;
 * imPlayImage is found under id img and tvPlayTitle under id tvTitle.
 */
public final class ItemPlayListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPlayItem;

  @NonNull
  public final TextView freeForTheFirstTime;

  @NonNull
  public final ImageView imPlayImage;

  @NonNull
  public final ImageView imPlayVip;

  @NonNull
  public final TextView tvPlayTitle;

  public ItemPlayListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPlayItem,
      @NonNull TextView freeForTheFirstTime, @NonNull ImageView imPlayImage,
      @NonNull ImageView imPlayVip, @NonNull TextView tvPlayTitle) {
    this.rootView = rootView;
    this.llPlayItem = llPlayItem;
    this.freeForTheFirstTime = freeForTheFirstTime;
    this.imPlayImage = imPlayImage;
    this.imPlayVip = imPlayVip;
    this.tvPlayTitle = tvPlayTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_play_list, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      // The root doubles as llPlayItem and is cast before any lookup.
      LinearLayout llPlayItem = (LinearLayout) rootView;

      id = R.id.freeForTheFirstTime;
      TextView freeForTheFirstTime = ViewBindings.findChildViewById(rootView, id);
      if (freeForTheFirstTime == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView imPlayImage = ViewBindings.findChildViewById(rootView, id);
      if (imPlayImage == null) {
        break missingId;
      }

      id = R.id.imPlayVip;
      ImageView imPlayVip = ViewBindings.findChildViewById(rootView, id);
      if (imPlayVip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvPlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTitle == null) {
        break missingId;
      }

      return new ItemPlayListBinding((LinearLayout) rootView, llPlayItem, freeForTheFirstTime,
          imPlayImage, imPlayVip, tvPlayTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
