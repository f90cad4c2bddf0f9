/*
 * Binds the five named children of a ConstraintLayout root into typed fields. bind looks each one
 * up by ID and either builds the binding with every view non-null or throws, naming the first ID
 * not found. There is no inflate here, so the caller supplies a view that is already inflated.
 */
package com.lanterix.club.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanterix.club.R;

public final class WinningDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final View backgroundView;

  /**
   * Parameter order differs from field declaration order: backgroundView comes second, and bind
   * passes its arguments in that same order, so reordering either side means changing both to keep
   * them matched.
   */
  public WinningDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton,
      @NonNull View backgroundView, @NonNull ImageView leftImage, @NonNull TextView messageText,
      @NonNull ImageView rightImage) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.leftImage = leftImage;
    this.messageText = messageText;
    this.rightImage = rightImage;
    this.backgroundView = backgroundView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WinningDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in constructor argument order, and id is updated before each search so the
    // exception names whichever view was missing first.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.rightImage;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a ConstraintLayout.
      return new WinningDialogBinding((ConstraintLayout) rootView, closeButton, backgroundView,
          leftImage, messageText, rightImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
