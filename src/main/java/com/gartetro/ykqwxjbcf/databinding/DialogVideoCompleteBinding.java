/*
 * Binds the dialog_video_complete layout. inflate builds it, bind finds an image and three text
 * views by id, and the constructor stores them with the ConstraintLayout root. Any missing child
 * makes bind throw a NullPointerException naming that id, so a returned binding always holds all
 * four.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartetro.ykqwxjbcf.R;

public final class DialogVideoCompleteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tv1Text;

  @NonNull
  public final TextView msgText;

  @NonNull
  public final TextView openText;

  public DialogVideoCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView tv1Text, @NonNull TextView msgText,
      @NonNull TextView openText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tv1Text = tv1Text;
    this.msgText = msgText;
    this.openText = openText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with the parent only supplying layout params; attachment, when asked
    // for, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_video_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCompleteBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    // Checks image, tv1, tvMsg and tvOpen in that order; the first one absent is the one reported.
    missingId: {
      id = R.id.image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1Text = ViewBindings.findChildViewById(rootView, id);
      if (tv1Text == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView openText = ViewBindings.findChildViewById(rootView, id);
      if (openText == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a root of the wrong type surfaces as
      // ClassCastException only once every child was found.
      return new DialogVideoCompleteBinding((ConstraintLayout) rootView, imageView, tv1Text,
          msgText, openText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
