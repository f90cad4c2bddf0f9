/*
 * Exposes a ConstraintLayout root held in a public mutable field; getRoot returns it as stored,
 * null until something assigns it.
 */
package com.lanterix.club.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MoreCommendLayout2Binding implements ViewBinding {
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
