/*
 * Wraps the inflated order retail layout so its nineteen child views can be reached as typed final
 * fields. The inflate methods build the view tree from the layout resource and hand its root to
 * bind. bind finds each child by id in a fixed order and either returns a complete binding or
 * throws when a view is absent. No instance is ever partly filled, because bind reaches the
 * constructor only after every lookup has succeeded.
 */
package com.lanterix.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RConstraintLayout;
import com.lanterix.club.view.TopBar;
import com.yalantis.ucrop.R;

/**
 * Binds the order retail layout: a ConstraintLayout root and nineteen child views, all of which
 * bind requires to be present. copyTv (id copyTv) is the copy-order-number button the click
 * handler compares.
 */
public final class OrderRetailActivityBinding implements ViewBinding {
  /**
   * Root of the layout: the same view that was passed to bind, after its cast. Every view in the
   * fields below is looked up inside it, and getRoot returns it.
   */
  public final ConstraintLayout rootView;

  public final ImageView iconImage;

  public final TextView copyTv;

  public final ImageFilterView imageIv;

  public final View actionView;

  public final RConstraintLayout contentLayout;

  public final ImageView statusImage;

  public final TextView orderNumberText;

  public final TextView dateText;

  public final View dividerView;

  public final TextView productNameText;

  public final TextView quantityText;

  public final TextView priceText;

  public final TextView totalText;

  public final TextView addressText;

  public final TextView phoneText;

  public final TextView remarkText;

  public final TopBar topBar;

  public final TextView footerText;

  public final TextView actionText;

  /**
   * Stores the views as given, with no null checks. bind calls it only after every lookup has
   * returned a view, so code that builds a binding directly must keep that same guarantee.
   */
  public OrderRetailActivityBinding(ConstraintLayout rootView,
      ImageView iconImage, TextView copyTv, ImageFilterView imageIv,
      View actionView, RConstraintLayout contentLayout,
      ImageView statusImage, TextView orderNumberText,
      TextView dateText, View dividerView, TextView productNameText,
      TextView quantityText, TextView priceText, TextView totalText,
      TextView addressText, TextView phoneText, TextView remarkText,
      TopBar topBar, TextView footerText, TextView actionText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.copyTv = copyTv;
    this.imageIv = imageIv;
    this.actionView = actionView;
    this.contentLayout = contentLayout;
    this.statusImage = statusImage;
    this.orderNumberText = orderNumberText;
    this.dateText = dateText;
    this.dividerView = dividerView;
    this.productNameText = productNameText;
    this.quantityText = quantityText;
    this.priceText = priceText;
    this.totalText = totalText;
    this.addressText = addressText;
    this.phoneText = phoneText;
    this.remarkText = remarkText;
    this.topBar = topBar;
    this.footerText = footerText;
    this.actionText = actionText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and stays
   * detached until the caller adds it somewhere.
   */
  public static OrderRetailActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or the addView call below throws
   * NullPointerException.
   */
  public static OrderRetailActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the inflater returns the inflated root itself and not
    // parent, while a given parent still supplies layout params. Attaching is then done by hand,
    // so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.order_retail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks nineteen ids in the order written and stops at the first one with no matching view. For
   * example, if iconImage is found but copyTv is not, id still holds R.id.copyTv at the break. The
   * exception then names copyTv's resource, and no later id is looked up.
   */
  public static OrderRetailActivityBinding bind(View rootView) {
    // The id of the lookup in progress is kept for the error message if a view is missing.
    int id;
    // Every break leaves this block and skips the return, so the code after the block runs only
    // when a lookup failed. A new view needs its id assignment, lookup and null check inside this
    // block, before the return.
    missingId: {
      id = R.id.iconImage_09d;
      // The lookup's result takes the variable's type, so a view of another class under this id
      // fails with ClassCastException instead of reaching the null check.
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.copyTv;
      TextView copyTv = ViewBindings.findChildViewById(rootView, id);
      if (copyTv == null) {
        break missingId;
      }

      id = R.id.imageIv;
      ImageFilterView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.actionView;
      View actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.contentLayout_2f8;
      RConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.statusImage;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.orderNumberText;
      TextView orderNumberText = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.dividerView_3b2;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.productNameText;
      TextView productNameText = ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
        break missingId;
      }

      id = R.id.quantityText;
      TextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      id = R.id.priceText_3b5;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.remarkText;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout throws ClassCastException
      // only after all nineteen children were found.
      return new OrderRetailActivityBinding((ConstraintLayout) rootView, iconImage, copyTv,
          imageIv, actionView, contentLayout, statusImage, orderNumberText, dateText,
          dividerView, productNameText, quantityText, priceText, totalText, addressText, phoneText,
          remarkText, topBar, footerText, actionText);
    }
    // Turns the failing id into its full resource name for the message. An id unknown to these
    // resources throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in an exception rather than a null return, so callers never hold a
    // binding with absent fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
