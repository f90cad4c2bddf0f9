/*
 * Binds a LinearLayout popup of three RTextView buttons and a divider view. The caller inflates
 * the layout itself, and bind finds the four children by id or throws, naming the first one
 * absent.
 */
package com.lanterix.club.databinding;

import com.lanterix.club.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;

public final class PhonePopBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RTextView firstButton;

  public final View dividerView;

  public final RTextView secondButton;

  public final RTextView thirdButton;

  public PhonePopBinding(LinearLayout rootView, RTextView firstButton,
      View dividerView, RTextView secondButton, RTextView thirdButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.dividerView = dividerView;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Field names and ids differ here: firstButton comes from cancelTv, secondButton from
   * secondButton_3d3 and thirdButton from secondButton_426. A change to the layout must follow
   * these ids, not the field names. They are tried in the order written, divider included.
   */
  public static PhonePopBinding bind(View rootView) {
    // The id of the lookup in progress is kept for the error message if a view is missing.
    int id;
    missingId: {
      id = R.id.cancelTv;
      RTextView firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.secondButton_3d3;
      RTextView secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.secondButton_426;
      RTextView thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, only after all four
      // children were found.
      return new PhonePopBinding((LinearLayout) rootView, firstButton, dividerView, secondButton,
          thirdButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
