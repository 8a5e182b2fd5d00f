/*
 * Binds the HTML page layout: a title bar and a WebView held in typed final fields. inflate
 * creates the tree and hands its root to bind. bind finds title, then webView, and builds the
 * binding only when both exist; otherwise it throws a NullPointerException naming the first ID it
 * could not find.
 */
package com.gartetro.ykqwxjbcf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvoto.common.view.CustomTopNavigationBar;
import com.tencent.smtt.sdk.WebView;
import com.gartetro.ykqwxjbcf.R;

/**
 * Binds activity_html: the title bar (R.id.title) and the X5 WebView.
 */
public final class ActivityHtmlBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomTopNavigationBar titleBar;

  /**
   * Typed as com.tencent.smtt.sdk.WebView, not android.webkit.WebView, so callers work with that
   * SDK's class.
   */
  @NonNull
  public final WebView webView;

  public ActivityHtmlBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTopNavigationBar titleBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHtmlBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // The title bar is looked up first, so if both views are absent the error names title.
      id = R.id.title;
      CustomTopNavigationBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Succeeds only if the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityHtmlBinding((ConstraintLayout) rootView, titleBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
