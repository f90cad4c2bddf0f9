/*
 * Keeps a ConstraintLayout root in a public non-final field; getRoot returns it as set, or null
 * before any assignment.
 */
package com.lanterix.club.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MyCouponAdapterBinding implements ViewBinding {
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
