/*
 * Binds the main screen: the page holder plus four bottom tabs, each made of a container, an icon
 * and a label, for thirteen child views in all. inflate builds the layout and passes its root to
 * bind. bind finds every view in ID-name order, with the four icons first, then the containers,
 * the labels, and vp2 last. Only when all thirteen exist is the constructor called; the first miss
 * throws a NullPointerException naming that ID.
 */
package com.gartetro.ykqwxjbcf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.gartetro.ykqwxjbcf.R;

/**
 * Binds activity_main: the page holder (R.id.vp2) and the four bottom tabs, whose icons are the
 * R.id.imX views held as ivX.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The ivX fields hold views whose IDs are imX (imHome here), so a search for the field name will
   * not find the ID.
   */
  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivVideo;

  /**
   * The llX fields are the LinearLayoutCompat containers of the tabs, looked up after all four
   * icons.
   */
  @NonNull
  public final LinearLayoutCompat llHome;

  @NonNull
  public final LinearLayoutCompat llMine;

  @NonNull
  public final LinearLayoutCompat llPhoto;

  @NonNull
  public final LinearLayoutCompat llVideo;

  /**
   * The tvX fields are the tabs' label TextViews, found after the containers.
   */
  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvVideo;

  /**
   * Holds R.id.vp2, the last view looked up.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameter order must match the argument order at the call in bind; every parameter except
   * rootView is a distinct child of type ImageView, LinearLayoutCompat or TextView, so a swap
   * between two of the same type still compiles.
   */
  public ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHome,
      @NonNull ImageView ivMine, @NonNull ImageView ivPhoto, @NonNull ImageView ivVideo,
      @NonNull LinearLayoutCompat llHome, @NonNull LinearLayoutCompat llMine,
      @NonNull LinearLayoutCompat llPhoto, @NonNull LinearLayoutCompat llVideo,
      @NonNull TextView tvHome, @NonNull TextView tvMine, @NonNull TextView tvPhoto,
      @NonNull TextView tvVideo, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivHome = ivHome;
    this.ivMine = ivMine;
    this.ivPhoto = ivPhoto;
    this.ivVideo = ivVideo;
    this.llHome = llHome;
    this.llMine = llMine;
    this.llPhoto = llPhoto;
    this.llVideo = llVideo;
    this.tvHome = tvHome;
    this.tvMine = tvMine;
    this.tvPhoto = tvPhoto;
    this.tvVideo = tvVideo;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // Every lookup below sets id before searching, so a break always leaves id naming the view
      // that was missing.
      id = R.id.imHome;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.imMine;
      ImageView ivMine = ViewBindings.findChildViewById(rootView, id);
      if (ivMine == null) {
        break missingId;
      }

      id = R.id.imPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.imVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      // Reached only when all four icons exist; a missing icon skips every container and label
      // check.
      id = R.id.llHome;
      LinearLayoutCompat llHome = ViewBindings.findChildViewById(rootView, id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.llMine;
      LinearLayoutCompat llMine = ViewBindings.findChildViewById(rootView, id);
      if (llMine == null) {
        break missingId;
      }

      id = R.id.llPhoto;
      LinearLayoutCompat llPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llPhoto == null) {
        break missingId;
      }

      id = R.id.llVideo;
      LinearLayoutCompat llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      // A missing label is reported only if all icons and containers were found; for example, if
      // only tvMine and vp2 are absent, the message names tvMine.
      id = R.id.tvHome;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tvMine;
      TextView tvMine = ViewBindings.findChildViewById(rootView, id);
      if (tvMine == null) {
        break missingId;
      }

      id = R.id.tvPhoto;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tvVideo;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      // vp2 is checked last, so its absence is reported only when all twelve tab views are
      // present.
      id = R.id.vp2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, ivHome, ivMine, ivPhoto, ivVideo,
          llHome, llMine, llPhoto, llVideo, tvHome, tvMine, tvPhoto, tvVideo, viewPager);
    }
    // Builds the message from the name of the ID that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
