/*
 * Binds a view tree that the caller has already created, since this class offers only bind and no
 * inflate. It gives typed access to the RConstraintLayout root and the cancel and confirm
 * RTextViews. bind looks up cancel, then confirm, using ids from the imported ucrop R class, and
 * throws a NullPointerException naming the first one missing.
 */
package com.lanterix.club.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.yalantis.ucrop.R;

public final class AreaPopBinding implements ViewBinding {
  public final RConstraintLayout rootView;

  public final RTextView cancel;

  public final RTextView confirm;

  public AreaPopBinding(RConstraintLayout rootView, RTextView cancel,
      RTextView confirm) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
  }

  @Override
  public RConstraintLayout getRoot() {
    return rootView;
  }

  public static AreaPopBinding bind(View rootView) {
    // On a missing child, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.cancel;
      RTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      RTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view passed to bind is itself an
      // RConstraintLayout.
      return new AreaPopBinding((RConstraintLayout) rootView, cancel, confirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
