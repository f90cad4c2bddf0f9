/*
 * Binds an already inflated LinearLayout that contains one TextView. There is no inflate method,
 * so the caller inflates the view and passes its root to bind.
 */
package com.lanterix.club.databinding;

import com.lanterix.club.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CuttingPopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This field is found under id countText, so it shows whatever that view displays despite the
   * field's name.
   */
  @NonNull
  public final TextView titleText;

  public CuttingPopBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * bind throws NullPointerException naming countText's resource if that view is absent.
   */
  @NonNull
  public static CuttingPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.countText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CuttingPopBinding((LinearLayout) rootView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
