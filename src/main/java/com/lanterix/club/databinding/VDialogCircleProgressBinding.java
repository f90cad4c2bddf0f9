/*
 * Exposes an RRelativeLayout root through a public, mutable field; getRoot returns whatever was
 * assigned, null until then.
 */
package com.lanterix.club.databinding;

import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RRelativeLayout;

public final class VDialogCircleProgressBinding implements ViewBinding {
  public RRelativeLayout rootView;

  @Override
  public RRelativeLayout getRoot() {
    return rootView;
  }
}
