/*
 * Wraps an RLinearLayout root assigned from outside; there is no inflate, so getRoot stays null
 * until set.
 */
package com.lanterix.club.databinding;

import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;

public final class ToastErrorBinding implements ViewBinding {
  public RLinearLayout rootView;

  @Override
  public RLinearLayout getRoot() {
    return rootView;
  }
}
