package com.lanterix.club.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.yalantis.ucrop.R;
import com.lanterix.club.widget.shapeImageView.ShapeImageView;

/**
 * talkLayout and rootView refer to the same ConstraintLayout. The other five fields are required
 * children. followTv, the follow button, has the id follow_tv that the detail screen's click handler
 * compares.
 */
public final class AttentionLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ShapeImageView imgAuthor;

  public final RTextView followTv;

  public final ConstraintLayout talkLayout;

  public final ImageFilterView talkText;

  public final TextView typeTextView;

  public final TextView typeTitle;

  public AttentionLayoutBinding(ConstraintLayout rootView,
      ShapeImageView imgAuthor, RTextView followTv,
      ConstraintLayout talkLayout, ImageFilterView talkText,
      TextView typeTextView, TextView typeTitle) {
    this.rootView = rootView;
    this.imgAuthor = imgAuthor;
    this.followTv = followTv;
    this.talkLayout = talkLayout;
    this.talkText = talkText;
    this.typeTextView = typeTextView;
    this.typeTitle = typeTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up imgAuthor, followTv, talkText, typeTextView and typeTitle in that order. The first
   * absent one is named in the exception.
   */
  public static AttentionLayoutBinding bind(View rootView) {
    // On a missing child, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.imgAuthor;
      ShapeImageView imgAuthor = ViewBindings.findChildViewById(rootView, id);
      if (imgAuthor == null) {
        break missingId;
      }

      id = R.id.follow_tv;
      RTextView followTv = ViewBindings.findChildViewById(rootView, id);
      if (followTv == null) {
        break missingId;
      }

      // talkLayout is the root itself, cast rather than looked up. id keeps the previous value and
      // this step cannot break out. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout talkLayout = (ConstraintLayout) rootView;

      id = R.id.talkText;
      ImageFilterView talkText = ViewBindings.findChildViewById(rootView, id);
      if (talkText == null) {
        break missingId;
      }

      id = R.id.typeTextView;
      TextView typeTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeTextView == null) {
        break missingId;
      }

      id = R.id.typeTitle;
      TextView typeTitle = ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      return new AttentionLayoutBinding((ConstraintLayout) rootView, imgAuthor, followTv, talkLayout,
          talkText, typeTextView, typeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
