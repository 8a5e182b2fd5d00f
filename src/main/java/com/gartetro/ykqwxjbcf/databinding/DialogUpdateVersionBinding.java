/*
 * Holds typed references to the views of the dialog_update_version layout, so callers can reach
 * them without repeated id lookups. Either inflate overload builds the layout and hands its root
 * to bind. bind looks up twelve required children by id in a fixed order and passes them, with the
 * root, to the constructor. A lookup that finds nothing stops binding and throws a
 * NullPointerException naming the missing id, so an instance exists only when every child was
 * found.
 */
package com.gartetro.ykqwxjbcf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartetro.ykqwxjbcf.R;

public final class DialogUpdateVersionBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind fills it by casting the view it is
   * given, so the layout root must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from id constraintLayout3, a descendant of the root rather than the root itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView shutDownImage;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView updateProgressText;

  @NonNull
  public final TextView versionText;

  /**
   * Stores the views as given without checking them; bind is the path that guarantees each one is
   * a found, non-null child.
   */
  public DialogUpdateVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView,
      @NonNull LinearLayoutCompat linearLayout, @NonNull ProgressBar progressBar,
      @NonNull ScrollView scrollView, @NonNull ImageView shutDownImage, @NonNull TextView textView,
      @NonNull TextView confirmText, @NonNull TextView contentText, @NonNull TextView titleText,
      @NonNull TextView updateProgressText, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.shutDownImage = shutDownImage;
    this.textView = textView;
    this.confirmText = confirmText;
    this.contentText = contentText;
    this.titleText = titleText;
    this.updateProgressText = updateProgressText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches separately below, so the inflater
    // returns the layout root rather than the parent; a non-null parent still lets the root's
    // layout params be generated from it.
    View root = inflater.inflate(R.layout.dialog_update_version, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateVersionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    // Lookups run in declaration order, so when several views are absent the exception names the
    // first. If both progressBar and tvVersion are missing, id still holds R.id.progressBar when
    // the break happens.
    missingId: {
      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.llView;
      LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shutDown;
      ImageView shutDownImage = ViewBindings.findChildViewById(rootView, id);
      if (shutDownImage == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvUpdateProgress;
      TextView updateProgressText = ViewBindings.findChildViewById(rootView, id);
      if (updateProgressText == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; it runs only
      // after every child was found.
      return new DialogUpdateVersionBinding((ConstraintLayout) rootView, constraintLayout, imageView,
          linearLayout, progressBar, scrollView, shutDownImage, textView, confirmText, contentText,
          titleText, updateProgressText, versionText);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
