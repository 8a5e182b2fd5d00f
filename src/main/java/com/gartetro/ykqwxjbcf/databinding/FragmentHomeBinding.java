/*
 * Binds the fragment_home layout, exposing a Banner, three images, two RecyclerViews and two text
 * views under a ConstraintLayout root. Both inflate overloads end in bind, which finds the eight
 * children in declaration order and throws a NullPointerException naming the first id that is
 * missing. Fields are final, so a binding stays tied to the views of the one inflation that built
 * it.
 */
package com.gartetro.ykqwxjbcf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartetro.ykqwxjbcf.R;
import com.youth.banner.Banner;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Banner view found by id banner; the lookup casts to Banner, so a view of another type under
   * that id fails in bind.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView appNameImage;

  @NonNull
  public final ImageView ljtyImage;

  @NonNull
  public final ImageView openVipImage;

  /**
   * Bound from id rcvList.
   */
  @NonNull
  public final RecyclerView listView;

  /**
   * Bound from id rcvView; the two RecyclerViews differ only by id, so swapping the ids in the
   * layout would swap these fields without any error.
   */
  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final TextView tv1Text;

  @NonNull
  public final TextView tv2Text;

  public FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ImageView appNameImage, @NonNull ImageView ljtyImage, @NonNull ImageView openVipImage,
      @NonNull RecyclerView listView, @NonNull RecyclerView gridView, @NonNull TextView tv1Text,
      @NonNull TextView tv2Text) {
    this.rootView = rootView;
    this.banner = banner;
    this.appNameImage = appNameImage;
    this.ljtyImage = ljtyImage;
    this.openVipImage = openVipImage;
    this.listView = listView;
    this.gridView = gridView;
    this.tv1Text = tv1Text;
    this.tv2Text = tv2Text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and attached by hand when asked; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    // Lookups stop at the first missing child; with both tv1 and tv2 absent, the message names
    // tv1.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.imAppName;
      ImageView appNameImage = ViewBindings.findChildViewById(rootView, id);
      if (appNameImage == null) {
        break missingId;
      }

      id = R.id.imLjty;
      ImageView ljtyImage = ViewBindings.findChildViewById(rootView, id);
      if (ljtyImage == null) {
        break missingId;
      }

      id = R.id.imOpenVip;
      ImageView openVipImage = ViewBindings.findChildViewById(rootView, id);
      if (openVipImage == null) {
        break missingId;
      }

      id = R.id.rcvList;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.rcvView;
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1Text = ViewBindings.findChildViewById(rootView, id);
      if (tv1Text == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2Text = ViewBindings.findChildViewById(rootView, id);
      if (tv2Text == null) {
        break missingId;
      }

      // The root cast runs after all eight lookups and throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, banner, appNameImage, ljtyImage,
          openVipImage, listView, gridView, tv1Text, tv2Text);
    }
    // getResourceName turns the numeric id left by the break into its package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
