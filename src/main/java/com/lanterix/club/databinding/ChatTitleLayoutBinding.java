/*
 * Holds typed references to a chat title bar: a ConstraintLayout root with two ImageFilterViews,
 * an RTextView title and a TextView subtitle. There is no inflate method, so the caller inflates
 * the layout itself and passes the root view to bind. Bind looks up each child by id in a fixed
 * order and passes all of them to the constructor. If any child is absent, bind throws a
 * NullPointerException that names the first missing id, so a caller never receives a partly filled
 * binding.
 */
package com.lanterix.club.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.lanterix.club.R;

public final class ChatTitleLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageFilterView firstImageView;

  @NonNull
  public final RTextView titleTextView;

  @NonNull
  public final ImageFilterView secondImageView;

  @NonNull
  public final TextView subtitleTextView;

  public ChatTitleLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageFilterView firstImageView, @NonNull RTextView titleTextView,
      @NonNull ImageFilterView secondImageView, @NonNull TextView subtitleTextView) {
    this.rootLayout = rootLayout;
    this.firstImageView = firstImageView;
    this.titleTextView = titleTextView;
    this.secondImageView = secondImageView;
    this.subtitleTextView = subtitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ChatTitleLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id that failed,
    // which lets the code after the block report it. For example, if only secondImageView is
    // absent, the first two lookups succeed and the block exits with id equal to
    // R.id.secondImageView.
    missingId: {
      id = R.id.firstImageView;
      ImageFilterView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      RTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.secondImageView;
      ImageFilterView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // with a ClassCastException instead of the missing-view message.
      return new ChatTitleLayoutBinding((ConstraintLayout) rootView, firstImageView, titleTextView,
          secondImageView, subtitleTextView);
    }
    // Reached only through a break, and getResourceName turns the numeric id into its readable
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
