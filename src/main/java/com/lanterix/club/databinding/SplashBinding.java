/*
 * Binds R.layout.splash, a FrameLayout root whose tree must contain actionText and splashImage.
 * inflate creates the tree and passes it to bind, which finds both by id in that order. bind
 * throws a NullPointerException naming the first one missing; otherwise the binding just keeps the
 * three references.
 */
package com.lanterix.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.lanterix.club.R;

public final class SplashBinding implements ViewBinding {
  /**
   * The root cast from the bound view; a root that is not a FrameLayout fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RTextView actionText;

  @NonNull
  public final ImageView splashImage;

  public SplashBinding(@NonNull FrameLayout rootView, @NonNull RTextView actionText,
      @NonNull ImageView splashImage) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.splashImage = splashImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching takes layout params from parent but still returns
    // the splash root itself.
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // If action_text resolves but splash_image does not, id is R.id.splash_image when this block
    // exits, and that name goes into the message.
    missingId: {
      id = R.id.action_text;
      RTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.splash_image;
      ImageView splashImage = ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }

      return new SplashBinding((FrameLayout) rootView, actionText, splashImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
