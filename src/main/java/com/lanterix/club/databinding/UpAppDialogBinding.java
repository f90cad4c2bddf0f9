/*
 * Exposes a ConstraintLayout root through a public, mutable field; getRoot returns whatever was
 * assigned, null until then.
 */
package com.lanterix.club.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class UpAppDialogBinding implements ViewBinding {
  public ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
