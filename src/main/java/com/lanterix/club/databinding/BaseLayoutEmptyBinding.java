package com.lanterix.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yalantis.ucrop.R;

/**
 * linear and rootView are the same LinearLayout. imageIv and text are the only looked-up
 * children.
 */
public final class BaseLayoutEmptyBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView imageIv;

  public final LinearLayout linear;

  public final TextView text;

  public BaseLayoutEmptyBinding(LinearLayout rootView, ImageView imageIv,
      LinearLayout linear, TextView text) {
    this.rootView = rootView;
    this.imageIv = imageIv;
    this.linear = linear;
    this.text = text;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BaseLayoutEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BaseLayoutEmptyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_layout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BaseLayoutEmptyBinding bind(View rootView) {
    // On a missing child, id holds the one that was not found.
    int id;
    missingId: {
      // imageIv is found under R.id.imageIv and text under R.id.tv_default_empty. These are the
      // same ids AllFragmentBinding uses for its empty-state image and text.
      id = R.id.imageIv;
      ImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      // linear is the root itself, cast rather than looked up. A root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.tv_default_empty;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new BaseLayoutEmptyBinding((LinearLayout) rootView, imageIv, linear, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
