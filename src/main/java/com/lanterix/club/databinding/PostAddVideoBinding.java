/*
 * Exposes a public, non-final RelativeLayout root through getRoot, returning null until rootView
 * is assigned.
 */
package com.lanterix.club.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class PostAddVideoBinding implements ViewBinding {
  public RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
