/*
 * Binds a LinearLayout popup of three RTextView buttons. The caller inflates the layout and passes
 * its root to bind, which finds each button by id and throws if one is absent.
 */
package com.lanterix.club.databinding;

import com.lanterix.club.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;

public final class PostedPopBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RTextView firstButton;

  public final RTextView secondButton;

  public final RTextView thirdButton;

  public PostedPopBinding(LinearLayout rootView, RTextView firstButton,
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
   * firstButton comes from cancelTv, secondButton from secondButton_391 and thirdButton from
   * thirdButton_472. They are tried in that order, so the exception names the first missing id.
   */
  public static PostedPopBinding bind(View rootView) {
    // The id of the lookup in progress is kept for the error message if a view is missing.
    int id;
    missingId: {
      id = R.id.cancelTv;
      RTextView firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton_391;
      RTextView secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.thirdButton_472;
      RTextView thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      // Any root other than a LinearLayout throws ClassCastException here, after all three buttons
      // were found.
      return new PostedPopBinding((LinearLayout) rootView, firstButton, secondButton, thirdButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
