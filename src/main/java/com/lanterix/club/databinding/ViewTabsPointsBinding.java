/*
 * Exposes a FrameLayout root; getRoot returns the public rootView field, which stays null until
 * assigned.
 */
package com.lanterix.club.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewTabsPointsBinding implements ViewBinding {

  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
