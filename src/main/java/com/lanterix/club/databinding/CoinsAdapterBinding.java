/*
 * A minimal ViewBinding whose getRoot returns the public LinearLayout field, which starts out
 * null.
 */
package com.lanterix.club.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CoinsAdapterBinding implements ViewBinding {
  public LinearLayout rootLayout;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
