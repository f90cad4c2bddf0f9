/*
 * getRoot returns the plain View kept in the public, non-final rootView field, whatever was last
 * assigned to it.
 */
package com.lanterix.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EnglishWeekBarBinding implements ViewBinding {
  @NonNull
  public View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
