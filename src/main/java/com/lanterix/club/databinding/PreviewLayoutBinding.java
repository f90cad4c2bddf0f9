/*
 * Binds a preview screen: a ConstraintLayout root holding a nested ConstraintLayout, four
 * TextViews, a RecyclerView, the ImageView returnIv and a ViewPager2. inflate builds the tree from
 * the preview layout resource and passes its root to bind. bind looks up the eight children by id
 * in a fixed order. Either every field is set, or a NullPointerException names the first missing
 * id.
 */
package com.lanterix.club.databinding;

import com.lanterix.club.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

public final class PreviewLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout layoutContainer;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final TextView fourthText;

  public final RecyclerView recyclerView;

  public final ImageView returnIv;

  public final ViewPager2 viewPager;

  /**
   * Stores each view unchecked; only bind guarantees that they are non-null.
   */
  public PreviewLayoutBinding(ConstraintLayout rootView,
      ConstraintLayout layoutContainer, TextView firstText,
      TextView secondText, TextView thirdText, TextView fourthText,
      RecyclerView recyclerView, ImageView returnIv,
      ViewPager2 viewPager) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.recyclerView = recyclerView;
    this.returnIv = returnIv;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attaching, the root lacks parent layout params until the caller adds it
   * somewhere.
   */
  public static PreviewLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PreviewLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root instead of parent, which is what
    // bind needs. A given parent still supplies layout params.
    View root = inflater.inflate(R.layout.preview_layout, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are tried from layoutContainer through viewPager. With recyclerView and viewPager both
   * absent, the break happens at recyclerView and the message names it, since later ids are never
   * looked up.
   */
  public static PreviewLayoutBinding bind(View rootView) {
    // The id of the lookup in progress is kept for the error message if a view is missing.
    int id;
    missingId: {
      id = R.id.layoutContainer;
      ConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.firstText_16d;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText_17a;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdText_191;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourthText_38f;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.returnIv;
      ImageView returnIv = ViewBindings.findChildViewById(rootView, id);
      if (returnIv == null) {
        break missingId;
      }

      id = R.id.viewPager_5e2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout throws ClassCastException
      // only after all eight lookups succeeded.
      return new PreviewLayoutBinding((ConstraintLayout) rootView, layoutContainer, firstText,
          secondText, thirdText, fourthText, recyclerView, returnIv, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
