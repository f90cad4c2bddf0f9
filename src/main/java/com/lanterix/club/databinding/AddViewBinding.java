/*
 * A ViewBinding whose RelativeLayout root is a mutable public field; getRoot returns null until it
 * is assigned.
 */
package com.lanterix.club.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AddViewBinding implements ViewBinding {
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
