/*
 * Exposes the public rootView ConstraintLayout as the ViewBinding root; getRoot returns the
 * field's current value unchanged.
 */
package com.lanterix.club.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FriendAdapterBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
