/*
 * Exposes the public rootView FrameLayout as the ViewBinding root; getRoot returns whatever that
 * field currently holds.
 */
package com.lanterix.club.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DkplayerLayoutCompleteViewBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
