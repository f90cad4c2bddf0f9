/*
 * Holds a SwipeMenuLayout root in a public mutable field; getRoot returns it unchanged, null until
 * some caller assigns one.
 */
package com.lanterix.club.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanterix.club.widget.swipemenulib.SwipeMenuLayout;

public final class MyCirclesAdapterBinding implements ViewBinding {
  public SwipeMenuLayout rootView;

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }
}
