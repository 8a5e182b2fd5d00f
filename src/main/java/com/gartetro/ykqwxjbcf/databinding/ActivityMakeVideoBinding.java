/*
 * Holds typed references to the seventeen child views of the make-video layout plus its
 * ConstraintLayout root, so callers reach them without repeated lookups. Callers get an instance
 * from one of the inflate methods, which build the view tree from R.layout.activity_make_video and
 * hand its root to bind, or they call bind directly on a tree that is already inflated. bind
 * resolves every ID in a fixed order. It either returns a fully populated binding or throws,
 * naming the first ID it could not find. The only state is the final fields, set once in the
 * constructor.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selvoto.common.view.CustomTopNavigationBar;
import com.gartetro.ykqwxjbcf.R;
import com.gartetro.ykqwxjbcf.view.ScaleVideoView;

public final class ActivityMakeVideoBinding implements ViewBinding {
  /**
   * The layout root itself, the same object passed to bind; getRoot returns it so the host can
   * display or attach the whole tree.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout calImage;

  @NonNull
  public final ConstraintLayout calView;

  @NonNull
  public final CardView cardView;

  /**
   * A ConstraintLayout Group draws nothing of its own; it applies visibility and similar changes
   * to the views it references.
   */
  @NonNull
  public final Group groupPortrait;

  @NonNull
  public final ImageView imCamera;

  @NonNull
  public final ImageView imDel;

  @NonNull
  public final ImageView imPhoto;

  @NonNull
  public final RoundedImageView imPortrait;

  @NonNull
  public final TextView imSave;

  @NonNull
  public final LinearLayoutCompat llBtn;

  @NonNull
  public final LinearLayoutCompat llShare;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final RoundedImageView rimg;

  @NonNull
  public final CustomTopNavigationBar title;

  @NonNull
  public final TextView tvMake;

  @NonNull
  public final View vBack;

  @NonNull
  public final ScaleVideoView video;

  public ActivityMakeVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout calImage, @NonNull ConstraintLayout calView,
      @NonNull CardView cardView, @NonNull Group groupPortrait, @NonNull ImageView imCamera,
      @NonNull ImageView imDel, @NonNull ImageView imPhoto, @NonNull RoundedImageView imPortrait,
      @NonNull TextView imSave, @NonNull LinearLayoutCompat llBtn,
      @NonNull LinearLayoutCompat llShare, @NonNull RecyclerView rcvList,
      @NonNull RoundedImageView rimg, @NonNull CustomTopNavigationBar title,
      @NonNull TextView tvMake, @NonNull View vBack, @NonNull ScaleVideoView video) {
    this.rootView = rootView;
    this.calImage = calImage;
    this.calView = calView;
    this.cardView = cardView;
    this.groupPortrait = groupPortrait;
    this.imCamera = imCamera;
    this.imDel = imDel;
    this.imPhoto = imPhoto;
    this.imPortrait = imPortrait;
    this.imSave = imSave;
    this.llBtn = llBtn;
    this.llShare = llShare;
    this.rcvList = rcvList;
    this.rimg = rimg;
    this.title = title;
    this.tvMake = tvMake;
    this.vBack = vBack;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the root gets no layout params from a
   * container and stays detached.
   */
  @NonNull
  public static ActivityMakeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then adds the root by hand, so the returned root is the
   * layout's own root, not parent. A non-null parent only supplies layout params during inflation.
   * Passing attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityMakeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_make_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView and builds the binding. It throws if any view is
   * absent or if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static ActivityMakeVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the constructor call and falls to the error path
    // below, with id still holding the ID whose lookup returned null. Lookups stop at the first
    // miss, so only one missing view is reported even if several are gone.
    missingId: {
      id = R.id.calImage;
      ConstraintLayout calImage = ViewBindings.findChildViewById(rootView, id);
      if (calImage == null) {
        break missingId;
      }

      id = R.id.calView;
      ConstraintLayout calView = ViewBindings.findChildViewById(rootView, id);
      if (calView == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.groupPortrait;
      Group groupPortrait = ViewBindings.findChildViewById(rootView, id);
      if (groupPortrait == null) {
        break missingId;
      }

      id = R.id.imCamera;
      ImageView imCamera = ViewBindings.findChildViewById(rootView, id);
      if (imCamera == null) {
        break missingId;
      }

      id = R.id.imDel;
      ImageView imDel = ViewBindings.findChildViewById(rootView, id);
      if (imDel == null) {
        break missingId;
      }

      id = R.id.imPhoto;
      ImageView imPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imPhoto == null) {
        break missingId;
      }

      id = R.id.imPortrait;
      RoundedImageView imPortrait = ViewBindings.findChildViewById(rootView, id);
      if (imPortrait == null) {
        break missingId;
      }

      id = R.id.imSave;
      TextView imSave = ViewBindings.findChildViewById(rootView, id);
      if (imSave == null) {
        break missingId;
      }

      id = R.id.llBtn;
      LinearLayoutCompat llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayoutCompat llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.rcvList;
      RecyclerView rcvList = ViewBindings.findChildViewById(rootView, id);
      if (rcvList == null) {
        break missingId;
      }

      id = R.id.rimg;
      RoundedImageView rimg = ViewBindings.findChildViewById(rootView, id);
      if (rimg == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTopNavigationBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvMake;
      TextView tvMake = ViewBindings.findChildViewById(rootView, id);
      if (tvMake == null) {
        break missingId;
      }

      id = R.id.vBack;
      View vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      id = R.id.video;
      ScaleVideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The cast relies on the layout root being a ConstraintLayout; any other root type fails
      // with ClassCastException instead of the missing-view message.
      return new ActivityMakeVideoBinding((ConstraintLayout) rootView, calImage, calView, cardView,
          groupPortrait, imCamera, imDel, imPhoto, imPortrait, imSave, llBtn, llShare, rcvList,
          rimg, title, tvMake, vBack, video);
    }
    // getResourceName turns the numeric ID into its full resource name, in the form
    // package:id/calImage, so the message identifies the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException. For example, if R.id.imDel is absent from the
    // inflated tree, every earlier lookup succeeds, the break happens at imDel, and the message
    // ends with id/imDel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
