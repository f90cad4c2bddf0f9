/*
 * Binds the my_coins_activity layout's indicator, divider, top bar and view pager to final fields
 * under a ConstraintLayout root. inflate builds the tree and hands the root to bind. bind looks
 * the four children up in order and either returns the binding or throws naming the first id it
 * could not find.
 */
package com.lanterix.club.databinding;

import com.lanterix.club.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lanterix.club.view.TopBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MyCoinsActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Read from the id named indicator, which is the name an error would report for this field.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Read from the id divider_3a9 rather than from one named divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final ViewPager viewPager;

  public MyCoinsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull View divider, @NonNull TopBar topBar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.divider = divider;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCoinsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCoinsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters; the root is attached afterwards so that
    // bind gets the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.my_coins_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCoinsActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.divider_3a9;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast without a check; a layout whose top element is another type throws
      // ClassCastException here after all four lookups succeed.
      return new MyCoinsActivityBinding((ConstraintLayout) rootView, magicIndicator, divider,
          topBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
