/*
 * getRoot returns the SwipeMenuLayout stored in the public, non-final rootView field, so callers
 * see whatever was last assigned.
 */
package com.lanterix.club.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanterix.club.widget.swipemenulib.SwipeMenuLayout;

public final class DraftBoxImgAdapterBinding implements ViewBinding {
  @NonNull
  public SwipeMenuLayout rootView;

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }
}
