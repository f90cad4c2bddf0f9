/*
 * Wraps an address_redact_activity view tree so callers get typed references to its root
 * ConstraintLayout and eighteen required children. inflate builds the tree from the layout and
 * hands it to bind. bind looks up each child once and stores it in a final field, and nothing is
 * looked up again later. bind is all-or-nothing: either every child is found and a binding is
 * returned, or the first absent id becomes a NullPointerException that names it.
 */
package com.lanterix.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.lanterix.club.R;
import com.lanterix.club.view.SwitchButton;
import com.lanterix.club.view.TopBar;

/**
 * Binding for the address_redact_activity layout. rootView is the ConstraintLayout root, and each
 * other field is a required child found under the id of the same name, except the three the
 * click handler compares: saveBut (save_but), cityEt (city_et, the picked country and province) and
 * stateCl (state_cl, the row that opens the picker). name, telephone, country, cityEt and
 * address hold the consignee, phone, post code, region and street; label counts the street's
 * characters; setDefaultSetting and setDefaultView are the post-code row and its divider.
 */
public final class AddressRedactActivityBinding implements ViewBinding {
  /**
   * This is the object getRoot returns. bind fills it by casting the view it was given, so that
   * view must itself be a ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  public final REditText address;

  public final ImageView addressToMap;

  public final REditText cityEt;

  public final REditText country;

  public final LinearLayout info;

  public final TextView label;

  public final View labelView;

  public final ConstraintLayout stateCl;

  public final REditText name;

  public final View phoneView;

  public final RTextView saveBut;

  public final NestedScrollView scrollView;

  public final ConstraintLayout setDefaultSetting;

  public final View setDefaultView;

  public final SwitchButton switchButton;

  public final ConstraintLayout switchLayout;

  public final REditText telephone;

  public final TopBar topbar;

  /**
   * Arguments are stored by position with no checks. Five parameters are REditText and four are
   * plain View, so swapping two of the same type still compiles but binds the wrong widget. Keep
   * this order in step with the new-call at the end of bind.
   */
  public AddressRedactActivityBinding(ConstraintLayout rootView, REditText address,
      ImageView addressToMap, REditText cityEt, REditText country,
      LinearLayout info, TextView label, View labelView,
      ConstraintLayout stateCl, REditText name, View phoneView,
      RTextView saveBut, NestedScrollView scrollView,
      ConstraintLayout setDefaultSetting, View setDefaultView,
      SwitchButton switchButton, ConstraintLayout switchLayout,
      REditText telephone, TopBar topbar) {
    this.rootView = rootView;
    this.address = address;
    this.addressToMap = addressToMap;
    this.cityEt = cityEt;
    this.country = country;
    this.info = info;
    this.label = label;
    this.labelView = labelView;
    this.stateCl = stateCl;
    this.name = name;
    this.phoneView = phoneView;
    this.saveBut = saveBut;
    this.scrollView = scrollView;
    this.setDefaultSetting = setDefaultSetting;
    this.setDefaultView = setDefaultView;
    this.switchButton = switchButton;
    this.switchLayout = switchLayout;
    this.telephone = telephone;
    this.topbar = topbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container LayoutParams and is not attached to
   * anything.
   */
  public static AddressRedactActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true, the addView call below needs
   * a real container.
   */
  public static AddressRedactActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater uses parent only to build LayoutParams
    // for the root. Any attaching is done by the explicit addView below, which keeps the inflated
    // root, not parent, as the view handed to bind.
    View root = inflater.inflate(R.layout.address_redact_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the eighteen children in field order and stops at the first absent one. A layout
   * missing several ids therefore reports only the earliest, for example address before topbar.
   */
  public static AddressRedactActivityBinding bind(View rootView) {
    // On a missing child, id holds the one that was not found.
    int id;
    // This is a labeled block. Each failed lookup breaks out past the return to the code after the
    // block, which reports id. Reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.address;
      // A null result means no view below rootView has this id. The result is assigned to the
      // declared type, so a view of another class under this id fails with ClassCastException, not
      // the NullPointerException below.
      REditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressToMap;
      ImageView addressToMap = ViewBindings.findChildViewById(rootView, id);
      if (addressToMap == null) {
        break missingId;
      }

      id = R.id.city_et;
      REditText cityEt = ViewBindings.findChildViewById(rootView, id);
      if (cityEt == null) {
        break missingId;
      }

      id = R.id.country;
      REditText country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.labelView;
      View labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.state_cl;
      ConstraintLayout stateCl = ViewBindings.findChildViewById(rootView, id);
      if (stateCl == null) {
        break missingId;
      }

      id = R.id.name;
      REditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phoneView;
      View phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.save_but;
      RTextView saveBut = ViewBindings.findChildViewById(rootView, id);
      if (saveBut == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.set_default_setting;
      ConstraintLayout setDefaultSetting = ViewBindings.findChildViewById(rootView, id);
      if (setDefaultSetting == null) {
        break missingId;
      }

      id = R.id.set_default_view;
      View setDefaultView = ViewBindings.findChildViewById(rootView, id);
      if (setDefaultView == null) {
        break missingId;
      }

      id = R.id.switchButton;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.switchLayout;
      ConstraintLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.telephone;
      REditText telephone = ViewBindings.findChildViewById(rootView, id);
      if (telephone == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // Even after all children are found, the cast throws ClassCastException if rootView is not a
      // ConstraintLayout.
      return new AddressRedactActivityBinding((ConstraintLayout) rootView, address, addressToMap,
          cityEt, country, info, label, labelView, stateCl, name, phoneView, saveBut, scrollView,
          setDefaultSetting, setDefaultView, switchButton, switchLayout, telephone, topbar);
    }
    // getResourceName gives the full package:type/entry form, so a missing save_but yields a
    // message ending in id/save_but. It throws Resources.NotFoundException if id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller gets either a complete binding or none at
    // all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
