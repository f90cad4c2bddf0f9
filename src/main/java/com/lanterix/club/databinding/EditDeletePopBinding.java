/*
 * Binds an already inflated view tree under a LinearLayout root to typed fields for four RTextView
 * buttons and one divider view. There is no inflate method, so the caller inflates the layout and
 * passes its root to bind. bind checks each child by ID in turn and either constructs the binding
 * or throws, naming the first ID not found.
 */
package com.lanterix.club.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.lanterix.club.R;

public final class EditDeletePopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RTextView firstButton;

  @NonNull
  public final RTextView secondButton;

  /**
   * Filled from the view with ID dividerView.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RTextView thirdButton;

  @NonNull
  public final RTextView fourthButton;

  public EditDeletePopBinding(@NonNull LinearLayout rootView, @NonNull RTextView firstButton,
      @NonNull RTextView secondButton, @NonNull View divider, @NonNull RTextView thirdButton,
      @NonNull RTextView fourthButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.divider = divider;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a LinearLayout. The cast in the return throws ClassCastException otherwise,
   * but only once all five lookups have found their views.
   */
  @NonNull
  public static EditDeletePopBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Checked first, so when firstButton and fourthButton are both missing the reported ID is
      // firstButton.
      id = R.id.firstButton;
      RTextView firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      RTextView secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.thirdButton;
      RTextView thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.fourthButton;
      RTextView fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      return new EditDeletePopBinding((LinearLayout) rootView, firstButton, secondButton, divider,
          thirdButton, fourthButton);
    }
    // id is the ID assigned just before the break that led here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
