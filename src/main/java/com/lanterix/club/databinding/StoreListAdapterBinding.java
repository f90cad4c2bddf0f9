/*
 * Exposes a caller-assigned RConstraintLayout through ViewBinding; with no inflate or bind,
 * getRoot is null until set.
 */
package com.lanterix.club.databinding;

import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;

public final class StoreListAdapterBinding implements ViewBinding {
  public RConstraintLayout rootView;

  @Override
  public RConstraintLayout getRoot() {
    return rootView;
  }
}
