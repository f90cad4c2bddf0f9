/*
 * Exposes an RConstraintLayout that callers assign to the public field; getRoot returns null until
 * then.
 */
package com.lanterix.club.databinding;

import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;

public final class MyCouponHeadViewBinding implements ViewBinding {
  public RConstraintLayout rootView;

  @Override
  public RConstraintLayout getRoot() {
    return rootView;
  }
}
