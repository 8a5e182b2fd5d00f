/*
 * Binds the dialog_update_image layout to typed fields. inflate creates the tree and delegates to
 * bind. bind finds the album choice, then the camera choice, and returns them with the root, or
 * throws on the first absent one. The holder's final fields stay tied to one tree, and callers
 * attach the album and camera actions to them.
 */
package com.gartetro.ykqwxjbcf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartetro.ykqwxjbcf.R;

/**
 * Holds the views of R.layout.dialog_update_image: the album and camera choices.
 */
public final class DialogUpdateImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvOpenAlbum;

  @NonNull
  public final TextView tvOpenCamera;

  /**
   * Both choices are TextView, so only their position keeps album and camera apart; bind passes
   * album first.
   */
  public DialogUpdateImageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvOpenAlbum, @NonNull TextView tvOpenCamera) {
    this.rootView = rootView;
    this.tvOpenAlbum = tvOpenAlbum;
    this.tvOpenCamera = tvOpenCamera;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root; attachToRoot stays false, and the flag
    // below decides whether the root is added.
    View root = inflater.inflate(R.layout.dialog_update_image, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateImageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.tvOpenAlbum;
      // The assignment casts the generic result, so a tvOpenAlbum of another type throws
      // ClassCastException instead of counting as missing.
      TextView tvOpenAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAlbum == null) {
        break missingId;
      }

      id = R.id.tvOpenCamera;
      TextView tvOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenCamera == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here.
      return new DialogUpdateImageBinding((LinearLayoutCompat) rootView, tvOpenAlbum, tvOpenCamera);
    }
    // Example: if tvOpenAlbum exists but tvOpenCamera is absent, id holds R.id.tvOpenCamera and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
