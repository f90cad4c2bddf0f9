/*
 * Exposes an RConstraintLayout root through a public, non-final field that getRoot returns
 * unchanged, null until assigned.
 */
package com.lanterix.club.databinding;

import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;

public final class VcoinsAdapterBinding implements ViewBinding {
  public RConstraintLayout rootView;

  @Override
  public RConstraintLayout getRoot() {
    return rootView;
  }
}
