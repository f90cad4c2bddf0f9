/*
 * Exposes a ConstraintLayout root; getRoot returns the public rootView field, null until some
 * caller assigns it.
 */
package com.lanterix.club.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class WeekAdapterBinding implements ViewBinding {

  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
