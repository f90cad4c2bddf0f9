/*
 * getRoot hands back whatever LinearLayout was assigned to rootView, and null if none was set.
 */
package com.lanterix.club.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class BaseLayoutLoadingBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
