/*
 * Binds the fragment_guide_end layout, gathering three images, a RecyclerView, a
 * CustomTopNavigationBar, three text views, a plain View and a ScaleSurfaceVideoView from under
 * the root. bind first takes contentLayout from the root itself, then looks up the ten children in
 * a fixed order and throws a NullPointerException with the first id it cannot find. The
 * constructor only stores what it is handed, so bind is what guarantees every field is a real
 * child.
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

import com.selvoto.common.view.CustomTopNavigationBar;
import com.gartetro.ykqwxjbcf.R;
import com.gartetro.ykqwxjbcf.view.ScaleSurfaceVideoView;

public final class FragmentGuideEndBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root once and uses it for both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView selectImage;

  /**
   * Bound from id imTxt, the same id FragmentGuideBinding uses for its image; each binding
   * searches only the root it was given.
   */
  @NonNull
  public final ImageView textImage;

  @NonNull
  public final ImageView paymentTypeImage;

  /**
   * Bound from id rcvList.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final CustomTopNavigationBar titleBar;

  @NonNull
  public final TextView msgText;

  @NonNull
  public final TextView nextText;

  /**
   * Bound from id tvPaystyle, spelled differently from the field name.
   */
  @NonNull
  public final TextView payStyleText;

  @NonNull
  public final View shadowView;

  /**
   * A ScaleSurfaceVideoView, not the ScaleVideoView type used in FragmentGuideBinding, so the two
   * video fields expose different classes.
   */
  @NonNull
  public final ScaleSurfaceVideoView videoView;

  public FragmentGuideEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView selectImage,
      @NonNull ImageView textImage, @NonNull ImageView paymentTypeImage,
      @NonNull RecyclerView listView, @NonNull CustomTopNavigationBar titleBar,
      @NonNull TextView msgText, @NonNull TextView nextText, @NonNull TextView payStyleText,
      @NonNull View shadowView, @NonNull ScaleSurfaceVideoView videoView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.selectImage = selectImage;
    this.textImage = textImage;
    this.paymentTypeImage = paymentTypeImage;
    this.listView = listView;
    this.titleBar = titleBar;
    this.msgText = msgText;
    this.nextText = nextText;
    this.payStyleText = payStyleText;
    this.shadowView = shadowView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; addView below does the attaching and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_guide_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideEndBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // before any missing-id check.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.imSelect;
      ImageView selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.imTxt;
      ImageView textImage = ViewBindings.findChildViewById(rootView, id);
      if (textImage == null) {
        break missingId;
      }

      id = R.id.ivPaymentType;
      ImageView paymentTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeImage == null) {
        break missingId;
      }

      id = R.id.rcvList;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The layout id is title while the field is titleBar; changing the id in the XML needs this
      // lookup changed too, or bind throws for every inflation.
      id = R.id.title;
      CustomTopNavigationBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.tvPaystyle;
      TextView payStyleText = ViewBindings.findChildViewById(rootView, id);
      if (payStyleText == null) {
        break missingId;
      }

      id = R.id.vShadow;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.videoView;
      // The generic lookup casts the result to ScaleSurfaceVideoView on assignment, so a view with
      // id videoView of another type throws ClassCastException here.
      ScaleSurfaceVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // rootView is cast again for the constructor; it is the same object already held by
      // contentLayout.
      return new FragmentGuideEndBinding((ConstraintLayout) rootView, contentLayout, selectImage,
          textImage, paymentTypeImage, listView, titleBar, msgText, nextText, payStyleText,
          shadowView, videoView);
    }
    // Only a break from the block gets here, with id still naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
