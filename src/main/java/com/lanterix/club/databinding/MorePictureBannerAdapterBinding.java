/*
 * Binds the more_picture_banner_adapter layout, whose ConstraintLayout root doubles as the content
 * layout, plus one required image child. inflate creates the tree and passes its root to bind,
 * which wraps it or throws if the image is absent.
 */
package com.lanterix.club.databinding;

import com.lanterix.club.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MorePictureBannerAdapterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView pictureImage;

  public MorePictureBannerAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView pictureImage) {
    this.rootView = rootView;
    // contentLayout is the same object as rootView, because bind passes the root for both.
    this.contentLayout = contentLayout;
    this.pictureImage = pictureImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MorePictureBannerAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MorePictureBannerAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation; the parent only provides layout parameters, and addView
    // attaches afterwards.
    View root = inflater.inflate(R.layout.more_picture_banner_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MorePictureBannerAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentLayout is the root itself, cast rather than looked up, so it cannot be missing and
      // pictureImage is the only child that can trigger the exception below.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.pictureImage;
      ImageView pictureImage = ViewBindings.findChildViewById(rootView, id);
      if (pictureImage == null) {
        break missingId;
      }

      return new MorePictureBannerAdapterBinding((ConstraintLayout) rootView, contentLayout,
          pictureImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
