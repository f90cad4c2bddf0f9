/*
 * Wraps a root View that callers assign directly; getRoot returns null until then.
 */
package com.lanterix.club.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class SrlClassicsFooterBinding implements ViewBinding {
  public View rootView;

  @Override
  public View getRoot() {
    return rootView;
  }
}
