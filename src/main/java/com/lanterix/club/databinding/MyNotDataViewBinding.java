/*
 * Holds a LinearLayout root that callers set directly; getRoot returns null until it is assigned.
 */
package com.lanterix.club.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class MyNotDataViewBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
