/*
 * Exposes a public, non-final RLinearLayout root through getRoot, which returns null until
 * rootView is assigned.
 */
package com.lanterix.club.databinding;

import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;

public final class PickerviewCustomLunarBinding implements ViewBinding {
  public RLinearLayout rootView;

  @Override
  public RLinearLayout getRoot() {
    return rootView;
  }
}
