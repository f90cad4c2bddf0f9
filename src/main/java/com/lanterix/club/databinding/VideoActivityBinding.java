/*
 * Exposes a LinearLayout as the ViewBinding root; getRoot returns the public rootView field, which
 * this class never assigns.
 */
package com.lanterix.club.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VideoActivityBinding implements ViewBinding {

  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
