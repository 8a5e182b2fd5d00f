/*
 * Wraps the web-view screen's layout so callers get its root, its CustomTopNavigationBar and its
 * ViewPager2 as typed fields. Both inflate methods end in bind, which looks up the two children,
 * casts the root to ConstraintLayout and fails with the missing id's name if either child is
 * absent.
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
import androidx.viewpager2.widget.ViewPager2;

import com.selvoto.common.view.CustomTopNavigationBar;
import com.gartetro.ykqwxjbcf.R;

/**
 * Binds activity_web_view: the title bar (R.id.title) and the single-page ViewPager2 (R.id.vp2).
 */
public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.title, not under an id named titleBar; renaming that id in the layout means
   * changing the lookup in bind.
   */
  @NonNull
  public final CustomTopNavigationBar titleBar;

  /**
   * Found under R.id.vp2.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public ActivityWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTopNavigationBar titleBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater never attaches; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.title;
      CustomTopNavigationBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Checked only after the title bar was found, so if both children are missing the message
      // names title.
      id = R.id.vp2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root of any other type than ConstraintLayout throws ClassCastException on this cast.
      return new ActivityWebViewBinding((ConstraintLayout) rootView, titleBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
