/*
 * Binds a dialog layout whose RLinearLayout root holds a confirm RTextView and a message TextView.
 * Only bind is offered, so the caller inflates or supplies the root view and passes it in. bind
 * finds both children and throws with the resource name of the missing one if either is absent.
 */
package com.lanterix.club.databinding;

import com.lanterix.club.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class NonageDialogBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final RTextView confirmButton;

  @NonNull
  public final TextView messageText;

  public NonageDialogBinding(@NonNull RLinearLayout rootView, @NonNull RTextView confirmButton,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NonageDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The confirm button is looked up first, so if both views are missing, the message names the
    // confirm button's id.
    missingId: {
      id = R.id.confirmButton;
      RTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.messageText_557;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast requires the supplied root to be an RLinearLayout; any other root type throws
      // ClassCastException, and no binding is returned.
      return new NonageDialogBinding((RLinearLayout) rootView, confirmButton, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
