/*
 * Resolves the two RTextView buttons of a view whose root is a ShadowLayout. Only bind is offered,
 * so the caller inflates the view and passes it in. bind throws a NullPointerException naming
 * left_button or right_button when either is absent, checking left first.
 */
package com.lanterix.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.ruffian.library.widget.RTextView;
import com.lanterix.club.R;

public final class HomeAddPopBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final RTextView leftButton;

  @NonNull
  public final RTextView rightButton;

  public HomeAddPopBinding(@NonNull ShadowLayout rootView, @NonNull RTextView leftButton,
      @NonNull RTextView rightButton) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  /**
   * Ids set on rootView itself are not matched, because findChildViewById searches only below the
   * root's children.
   */
  @NonNull
  public static HomeAddPopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.left_button;
      RTextView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.right_button;
      RTextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // The cast runs only after both buttons are found, so a root that is not a ShadowLayout
      // surfaces as ClassCastException rather than the missing-view message.
      return new HomeAddPopBinding((ShadowLayout) rootView, leftButton, rightButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
