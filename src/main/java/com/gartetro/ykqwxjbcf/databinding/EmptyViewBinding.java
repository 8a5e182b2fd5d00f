/*
 * Binds the empty_view layout, whose LinearLayoutCompat root must hold a LinearLayoutCompat child
 * with id llGd. bind throws a NullPointerException naming that id when the child is absent.
 */
package com.gartetro.ykqwxjbcf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartetro.ykqwxjbcf.R;

public final class EmptyViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat gdLayout;

  public EmptyViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat gdLayout) {
    this.rootView = rootView;
    this.gdLayout = gdLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and attached by hand when asked, so the returned root is the layout's
    // own view; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    // With only one required child, bind checks it directly instead of using a labeled block and
    // an id variable.
    LinearLayoutCompat gdLayout = ViewBindings.findChildViewById(rootView, R.id.llGd);
    if (gdLayout == null) {
      String missingId = rootView.getResources().getResourceName(R.id.llGd);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting the root throws ClassCastException unless the layout root is a LinearLayoutCompat.
    return new EmptyViewBinding((LinearLayoutCompat) rootView, gdLayout);
  }
}
