/*
 * Binds activity_main, a ConstraintLayout root holding a FrameLayout and an included bottom
 * layout. The included layout's own binding is built from its view and kept as bottomBinding. bind
 * looks up each child by ID and throws a NullPointerException naming the first one missing.
 * inflate creates the layout and hands its root to bind.
 */
package com.lanterix.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanterix.club.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the included bottom_layout view, which has no plain view field of its own
   * here.
   */
  @NonNull
  public final LayoutBottomMainBinding bottomBinding;

  @NonNull
  public final FrameLayout frameLayout;

  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull LayoutBottomMainBinding bottomBinding) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.bottomBinding = bottomBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // Only the presence of the included root is checked here; its inner views are bound
      // afterwards by LayoutBottomMainBinding.bind.
      id = R.id.bottom_layout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      LayoutBottomMainBinding bottomBinding = LayoutBottomMainBinding.bind(bottomLayout);

      return new ActivityMainBinding((ConstraintLayout) rootView, frameLayout, bottomBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that parent only supplies layout params. The root is
    // added by hand when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
