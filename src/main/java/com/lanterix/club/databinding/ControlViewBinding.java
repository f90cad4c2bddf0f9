/*
 * A minimal ViewBinding whose getRoot returns the public FrameLayout field, which starts out null.
 */
package com.lanterix.club.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ControlViewBinding implements ViewBinding {
  public FrameLayout rootLayout;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }
}
