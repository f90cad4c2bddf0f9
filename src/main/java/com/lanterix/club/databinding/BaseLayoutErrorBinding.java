/*
 * Holds a mutable root LinearLayout. getRoot returns it as is, which is null until a caller
 * assigns it.
 */
package com.lanterix.club.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class BaseLayoutErrorBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
