/*
 * Exposes a RelativeLayout root; getRoot returns the public, non-final rootView field, null until
 * some caller assigns it.
 */
package com.lanterix.club.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewPagerTabEmojiBinding implements ViewBinding {

  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
