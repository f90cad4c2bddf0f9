/*
 * Exposes a ConstraintLayout root through getRoot. With no bind method or constructor, the field
 * stays null until it is set directly.
 */
package com.lanterix.club.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class BaseVideoFragmentBinding implements ViewBinding {
  public ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
