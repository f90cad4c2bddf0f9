/*
 * Binds a comment popup whose root is an RConstraintLayout holding a loading image, a close image,
 * an action button, a count text, a comment list and a divider. Only bind is offered, so whoever
 * shows the popup must inflate the layout and pass its root. Bind looks up the six children in a
 * fixed order and returns a binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.lanterix.club.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.lanterix.club.R;
import com.lanterix.club.view.LoadingImageView;

public final class CommentPopBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootLayout;

  @NonNull
  public final LoadingImageView loadingImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RTextView actionButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final View dividerView;

  /**
   * Arguments follow the same order as the lookups in bind, from loadingImage to dividerView.
   */
  public CommentPopBinding(@NonNull RConstraintLayout rootLayout,
      @NonNull LoadingImageView loadingImage,
      @NonNull ImageView closeImage, @NonNull RTextView actionButton,
      @NonNull TextView countText, @NonNull RecyclerView commentList, @NonNull View dividerView) {
    this.rootLayout = rootLayout;
    this.loadingImage = loadingImage;
    this.closeImage = closeImage;
    this.actionButton = actionButton;
    this.countText = countText;
    this.commentList = commentList;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CommentPopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id set to the id that failed. If commentList and
    // dividerView are both missing, the message names commentList, because its lookup runs first.
    missingId: {
      id = R.id.loadingImage;
      LoadingImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.closeImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.actionButton;
      RTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.commentList;
      RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.dividerView;
      // The divider is typed as a plain View, so any view class carrying this id satisfies the
      // check.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root must itself be an RConstraintLayout, because the cast fails for a plain
      // ConstraintLayout or any other type.
      return new CommentPopBinding((RConstraintLayout) rootView, loadingImage, closeImage,
          actionButton, countText, commentList, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
