/*
 * Binds a LinearLayout popup holding three RTextView buttons. There is no inflate method, so the
 * caller inflates the layout and passes its root to bind, which returns a binding only when all
 * three buttons are found.
 */
package com.lanterix.club.databinding;

import com.lanterix.club.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;

public final class PersonagePopBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RTextView firstButton;

  public final RTextView secondButton;

  public final RTextView thirdButton;

  public PersonagePopBinding(LinearLayout rootView, RTextView firstButton,
      RTextView secondButton, RTextView thirdButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * firstButton is found under the id cancelTv. The three ids are tried in the order written, so
   * the exception names the first missing one. The root must be a LinearLayout, or the cast at the
   * end throws ClassCastException.
   */
  public static PersonagePopBinding bind(View rootView) {
    // The id of the lookup in progress is kept for the error message if a view is missing.
    int id;
    missingId: {
      id = R.id.cancelTv;
      RTextView firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton_1eb;
      RTextView secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.thirdButton_30d;
      RTextView thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      return new PersonagePopBinding((LinearLayout) rootView, firstButton, secondButton,
          thirdButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
