/*
 * Implements ViewBinding with a ShadowLayout root, and getRoot reads the public rootView field as
 * it stands.
 */
package com.lanterix.club.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;

public final class CustomAttachPopupBinding implements ViewBinding {
  public ShadowLayout rootView;

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }
}
