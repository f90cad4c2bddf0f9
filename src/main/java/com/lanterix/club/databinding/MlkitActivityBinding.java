/*
 * getRoot returns whatever FrameLayout was last stored in the public rootView field, which is null
 * until assigned.
 */
package com.lanterix.club.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MlkitActivityBinding implements ViewBinding {
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
