/*
 * getRoot returns the RConstraintLayout held in the public, non-final rootView field, whatever a
 * caller last stored there.
 */
package com.lanterix.club.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;

public final class ExchangeAdapterBinding implements ViewBinding {
  @NonNull
  public RConstraintLayout rootView;

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }
}
