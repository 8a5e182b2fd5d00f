/*
 * Binds the fragment_mine layout to typed fields. inflate creates the tree and calls bind. bind
 * searches for twenty required children, one after another, and throws on the first absent one, so
 * a returned holder always has every field set. The fields are final and all point into one
 * ScrollView tree, so a fragment keeps the holder for the life of that view and sets text, images
 * and row click listeners through it. Each lookup is a separate search of the tree, so call bind
 * once per tree and reuse the result.
 */
package com.gartetro.ykqwxjbcf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.gartetro.ykqwxjbcf.R;

/**
 * Holds the views of R.layout.fragment_mine: a ScrollView root with the user card
 * (constraintLayout), the VIP card (constraintLayout2) and the profile rows, all required.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * The root is the ScrollView itself, so the whole profile page scrolls as one unit.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView activateItNow;

  @NonNull
  public final ConstraintLayout conAboutUs;

  @NonNull
  public final ConstraintLayout conContactCustomerService;

  @NonNull
  public final ConstraintLayout conFeedback;

  @NonNull
  public final ConstraintLayout conMessageNotifications;

  @NonNull
  public final ConstraintLayout conMyPhoto;

  @NonNull
  public final ConstraintLayout conPrivacyPolicy;

  @NonNull
  public final ConstraintLayout conUserAgreement;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivMessageRotundity;

  @NonNull
  public final ImageView ivSetUp;

  @NonNull
  public final TextView mobilePhoneNumber;

  /**
   * rImg is the only field typed as RoundedImageView, from the com.makeramen library; the layout
   * must declare that class for the lookup cast to succeed.
   */
  @NonNull
  public final RoundedImageView rImg;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVipMember;

  @NonNull
  public final TextView vipText;

  /**
   * Twenty children are passed by position: nine ConstraintLayout, seven TextView, three ImageView
   * and one RoundedImageView. Swapping two arguments of the same type, such as conFeedback and
   * conMyPhoto, still compiles but binds the wrong row, so keep the order bind uses, which matches
   * the field order.
   */
  public FragmentMineBinding(@NonNull ScrollView rootView, @NonNull TextView activateItNow,
      @NonNull ConstraintLayout conAboutUs, @NonNull ConstraintLayout conContactCustomerService,
      @NonNull ConstraintLayout conFeedback, @NonNull ConstraintLayout conMessageNotifications,
      @NonNull ConstraintLayout conMyPhoto, @NonNull ConstraintLayout conPrivacyPolicy,
      @NonNull ConstraintLayout conUserAgreement, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView,
      @NonNull ImageView ivMessageRotundity, @NonNull ImageView ivSetUp,
      @NonNull TextView mobilePhoneNumber, @NonNull RoundedImageView rImg,
      @NonNull TextView textView, @NonNull TextView tvContent, @NonNull TextView tvName,
      @NonNull TextView tvVipMember, @NonNull TextView vipText) {
    this.rootView = rootView;
    this.activateItNow = activateItNow;
    this.conAboutUs = conAboutUs;
    this.conContactCustomerService = conContactCustomerService;
    this.conFeedback = conFeedback;
    this.conMessageNotifications = conMessageNotifications;
    this.conMyPhoto = conMyPhoto;
    this.conPrivacyPolicy = conPrivacyPolicy;
    this.conUserAgreement = conUserAgreement;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.imageView = imageView;
    this.ivMessageRotundity = ivMessageRotundity;
    this.ivSetUp = ivSetUp;
    this.mobilePhoneNumber = mobilePhoneNumber;
    this.rImg = rImg;
    this.textView = textView;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvVipMember = tvVipMember;
    this.vipText = vipText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root ScrollView gets no layout params from a container, so its
    // layout_width and layout_height are not applied until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root; attachToRoot is false, and when the flag is
    // true the root is attached below.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.activateItNow;
      // Each findChildViewById result is cast on assignment, so a view whose id matches but whose
      // type differs throws ClassCastException, not the missing-view exception.
      TextView activateItNow = ViewBindings.findChildViewById(rootView, id);
      if (activateItNow == null) {
        break missingId;
      }

      id = R.id.conAboutUs;
      ConstraintLayout conAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (conAboutUs == null) {
        break missingId;
      }

      id = R.id.conContactCustomerService;
      ConstraintLayout conContactCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (conContactCustomerService == null) {
        break missingId;
      }

      id = R.id.conFeedback;
      ConstraintLayout conFeedback = ViewBindings.findChildViewById(rootView, id);
      if (conFeedback == null) {
        break missingId;
      }

      id = R.id.conMessageNotifications;
      ConstraintLayout conMessageNotifications = ViewBindings.findChildViewById(rootView, id);
      if (conMessageNotifications == null) {
        break missingId;
      }

      id = R.id.conMyPhoto;
      ConstraintLayout conMyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (conMyPhoto == null) {
        break missingId;
      }

      id = R.id.conPrivacyPolicy;
      ConstraintLayout conPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (conPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.conUserAgreement;
      ConstraintLayout conUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (conUserAgreement == null) {
        break missingId;
      }

      // constraintLayout and constraintLayout2 are the card containers named in the class comment;
      // other code can reach them only through these generic ids.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivMessageRotundity;
      ImageView ivMessageRotundity = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageRotundity == null) {
        break missingId;
      }

      id = R.id.ivSetUp;
      ImageView ivSetUp = ViewBindings.findChildViewById(rootView, id);
      if (ivSetUp == null) {
        break missingId;
      }

      id = R.id.mobilePhoneNumber;
      TextView mobilePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobilePhoneNumber == null) {
        break missingId;
      }

      id = R.id.rImg;
      RoundedImageView rImg = ViewBindings.findChildViewById(rootView, id);
      if (rImg == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvVipMember;
      TextView tvVipMember = ViewBindings.findChildViewById(rootView, id);
      if (tvVipMember == null) {
        break missingId;
      }

      id = R.id.vipText;
      TextView vipText = ViewBindings.findChildViewById(rootView, id);
      if (vipText == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here.
      return new FragmentMineBinding((ScrollView) rootView, activateItNow, conAboutUs,
          conContactCustomerService, conFeedback, conMessageNotifications, conMyPhoto,
          conPrivacyPolicy, conUserAgreement, constraintLayout, constraintLayout2, imageView,
          ivMessageRotundity, ivSetUp, mobilePhoneNumber, rImg, textView, tvContent, tvName,
          tvVipMember, vipText);
    }
    // The lookups run in a fixed order, from activateItNow to vipText, so only the first absent
    // view is named: if both conFeedback and tvName are missing, id holds R.id.conFeedback.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
