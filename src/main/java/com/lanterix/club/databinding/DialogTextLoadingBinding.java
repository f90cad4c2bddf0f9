/*
 * Implements ViewBinding around an RConstraintLayout, and getRoot returns whatever the public
 * rootView field holds.
 */
package com.lanterix.club.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;

public final class DialogTextLoadingBinding implements ViewBinding {
  public RConstraintLayout rootView;

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }
}
