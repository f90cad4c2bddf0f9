/*
 * Exposes a public, non-final RConstraintLayout root through getRoot, which returns null until
 * rootView is assigned.
 */
package com.lanterix.club.databinding;

import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;

public final class PostVideoViewBinding implements ViewBinding {
  public RConstraintLayout rootView;

  @Override
  public RConstraintLayout getRoot() {
    return rootView;
  }
}
