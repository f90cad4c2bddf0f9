/*
 * Binds an already inflated tree under a ConstraintLayout root to its REditText and TextView
 * children. bind looks up input_text and then submit_text, and throws naming the first one
 * missing. With no inflate method, the caller supplies the root.
 */
package com.lanterix.club.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.REditText;
import com.lanterix.club.R;

public final class EdittextBottomPopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final REditText inputText;

  @NonNull
  public final TextView submitText;

  public EdittextBottomPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull REditText inputText, @NonNull TextView submitText) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdittextBottomPopupBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Checked first, so with both children absent the message names input_text.
      id = R.id.input_text;
      REditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.submit_text;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new EdittextBottomPopupBinding((ConstraintLayout) rootView, inputText, submitText);
    }
    // Holds input_text or submit_text, whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
