/*
 * Holds a RelativeLayout root that callers assign directly; getRoot returns null until it is set.
 */
package com.lanterix.club.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class NotificationLayoutBinding implements ViewBinding {
  public RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
