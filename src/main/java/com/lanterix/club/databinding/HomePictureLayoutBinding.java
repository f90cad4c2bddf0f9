/*
 * Does no lookups: getRoot returns whatever LinearLayout is in the public, non-final root field,
 * which starts out null.
 */
package com.lanterix.club.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomePictureLayoutBinding implements ViewBinding {
  @NonNull
  public LinearLayout root;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
