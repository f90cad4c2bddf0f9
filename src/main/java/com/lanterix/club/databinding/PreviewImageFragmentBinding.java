/*
 * Binds an image preview layout of a PhotoView and a ProgressBar under a ConstraintLayout root.
 * inflate creates the tree from the layout resource, and bind turns that tree into a binding or
 * throws.
 */
package com.lanterix.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.photoview.PhotoView;
import com.yalantis.ucrop.R;

public final class PreviewImageFragmentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final PhotoView photoView;

  public final ProgressBar progress;

  public PreviewImageFragmentBinding(ConstraintLayout rootView,
      PhotoView photoView, ProgressBar progress) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.progress = progress;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PreviewImageFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so bind receives the layout's own root. The manual addView then
   * attaches it, and it needs a non-null parent whenever attachToParent is true.
   */
  public static PreviewImageFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preview_image_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up photoView before progress, and the thrown NullPointerException names the first one
   * missing.
   */
  public static PreviewImageFragmentBinding bind(View rootView) {
    // The id of the lookup in progress is kept for the error message if a view is missing.
    int id;
    missingId: {
      // photoView is found under the id preview_image, so a layout edit must keep that id rather
      // than follow the field name.
      id = R.id.preview_image;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both children
      // were found.
      return new PreviewImageFragmentBinding((ConstraintLayout) rootView, photoView, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
