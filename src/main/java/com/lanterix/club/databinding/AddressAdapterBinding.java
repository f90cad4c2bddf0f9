/*
 * A ViewBinding whose RConstraintLayout root is a mutable public field; getRoot returns null until
 * something assigns it.
 */
package com.lanterix.club.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;

public final class AddressAdapterBinding implements ViewBinding {
  public RConstraintLayout rootView;

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

}
