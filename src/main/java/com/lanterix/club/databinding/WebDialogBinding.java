/*
 * Wires a LinearLayout root holding an ImageView and two RTextView buttons to typed fields. There
 * is no inflate method here, so the caller inflates the layout itself and passes its root to bind.
 * bind finds the icon, confirm and cancel views in that order and throws a NullPointerException
 * naming the first one missing.
 */
package com.lanterix.club.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.lanterix.club.R;

public final class WebDialogBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RTextView confirmButton;

  @NonNull
  public final RTextView cancelButton;

  public WebDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull RTextView confirmButton, @NonNull RTextView cancelButton) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.web_dialog_icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      RTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      RTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The LinearLayout cast is checked last, so a wrong root type shows as ClassCastException
      // only once all three views were found.
      return new WebDialogBinding((LinearLayout) rootView, iconImage, confirmButton, cancelButton);
    }
    // id still holds the failed lookup's id here, since each id is set before its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
