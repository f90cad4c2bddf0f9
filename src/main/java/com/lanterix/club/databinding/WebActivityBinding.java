/*
 * Wires a tree under a LinearLayout root to typed fields: a LinearLayout container, a Toolbar, two
 * ImageButtons and a MarqueeTextView title. inflate builds the tree and passes it to bind, which
 * finds the five views by id in that order and throws a NullPointerException naming the first id
 * it cannot find. The root is cast only after every lookup has succeeded.
 */
package com.lanterix.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanterix.club.R;
import com.lanterix.club.view.MarqueeTextView;

/**
 * Typed references to the views of R.layout.web_activity. contentLayout is looked up as a child,
 * not taken from the root.
 * webBackImg goes back a page and webCloseImg closes the screen.
 */
public final class WebActivityBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageButton webBackImg;

  @NonNull
  public final ImageButton webCloseImg;

  @NonNull
  public final MarqueeTextView titleText;

  /**
   * Stores the six references as given, with no lookup or null check, so only bind keeps the
   * non-null contract.
   */
  public WebActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull Toolbar toolbar, @NonNull ImageButton webBackImg, @NonNull ImageButton webCloseImg,
      @NonNull MarqueeTextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.webBackImg = webBackImg;
    this.webCloseImg = webCloseImg;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than the parent; addView
    // below attaches it only when asked, and a null parent then throws.
    View root = inflater.inflate(R.layout.web_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webBackImg;
      ImageButton webBackImg = ViewBindings.findChildViewById(rootView, id);
      if (webBackImg == null) {
        break missingId;
      }

      id = R.id.webCloseImg;
      ImageButton webCloseImg = ViewBindings.findChildViewById(rootView, id);
      if (webCloseImg == null) {
        break missingId;
      }

      // titleText is read from web_title_text, an id that differs from the field name, so match by
      // this id when editing the layout.
      id = R.id.web_title_text;
      MarqueeTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The LinearLayout cast comes after every lookup, so a missing view is reported even when
      // the root type is also wrong.
      return new WebActivityBinding((LinearLayout) rootView, contentLayout, toolbar, webBackImg,
          webCloseImg, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
