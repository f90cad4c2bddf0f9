/*
 * getRoot returns the public, non-final rootView field, which stays null until a caller assigns
 * it.
 */
package com.lanterix.club.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class WidgetCustomRefreshHeaderBinding implements ViewBinding {
  public ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
