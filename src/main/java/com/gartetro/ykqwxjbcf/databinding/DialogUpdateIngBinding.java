/*
 * Binds the dialog_update_ing layout to typed fields. inflate creates the tree and calls bind.
 * bind resolves the app's CircleProgressView, the tip text and the percent text in that order, and
 * throws on the first absent view. The fields are final, so progress updates always go to the
 * views of the tree that was bound. Callers drive progressView and tvProgress together through
 * this holder.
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

import com.gartetro.ykqwxjbcf.view.CircleProgressView;
import com.gartetro.ykqwxjbcf.R;

/**
 * Holds the views of R.layout.dialog_update_ing: the circular progress view, which takes a Float
 * progress from 0 to 100, the tip text and the percent text.
 */
public final class DialogUpdateIngBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final CircleProgressView progressView;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvProgress;

  /**
   * tvTip and tvProgress are both TextView, so swapping them compiles; bind passes the tip before
   * the percent text.
   */
  public DialogUpdateIngBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CircleProgressView progressView, @NonNull TextView tvTip,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.tvTip = tvTip;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateIngBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateIngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; attachToRoot is false, and the manual addView
    // attaches the root when asked.
    View root = inflater.inflate(R.layout.dialog_update_ing, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateIngBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      // The field names do not all follow the id names (circleProgress becomes progressView,
      // tvUpdateProgress becomes tvProgress): the fields carry the names the dialog reads. Renaming
      // an id in the layout means changing the id here, not the field.
      id = R.id.circleProgress;
      // The generic lookup casts to CircleProgressView here. A circleProgress view declared with
      // any class that is not CircleProgressView or its subclass throws ClassCastException, not
      // the missing-view exception.
      CircleProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvUpdateProgress;
      // The id here is tvUpdateProgress, while the field is tvProgress.
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here.
      return new DialogUpdateIngBinding((LinearLayoutCompat) rootView, progressView, tvTip,
          tvProgress);
    }
    // Only the first absent view in the order circleProgress, tvTip, tvUpdateProgress is named,
    // for example tvTip when both text views are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
