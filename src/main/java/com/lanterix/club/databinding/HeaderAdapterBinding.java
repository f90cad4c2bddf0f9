/*
 * Does no lookups: getRoot returns whatever RConstraintLayout is in the public, non-final root
 * field, which starts out null.
 */
package com.lanterix.club.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;

public final class HeaderAdapterBinding implements ViewBinding {
  @NonNull
  public RConstraintLayout root;

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return root;
  }
}
