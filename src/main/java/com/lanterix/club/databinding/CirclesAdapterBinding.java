/*
 * A minimal ViewBinding whose getRoot returns the public ConstraintLayout field, which stays null
 * until something assigns it.
 */
package com.lanterix.club.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CirclesAdapterBinding implements ViewBinding {
  public ConstraintLayout rootLayout;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
