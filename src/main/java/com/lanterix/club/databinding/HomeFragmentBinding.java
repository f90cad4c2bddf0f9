/*
 * Gives typed access to twenty-two required views of home_fragment. These include an app bar with
 * a collapsing toolbar and banner, two RecyclerViews inside a refresh layout, and several image
 * and text views. inflate builds and optionally attaches the hierarchy. bind then looks up each id
 * below the root in a fixed order and either returns a fully populated binding or throws a
 * NullPointerException for the first id it cannot find. Fields are final and set once in the
 * constructor, so a binding never changes which views it points to.
 */
package com.lanterix.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanterix.club.R;
import com.lanterix.club.mvvm.ui.im.widget.IndicatorView;
import com.lanterix.club.view.StatusBarView;
import com.lanterix.club.view.VooHeader;
import com.youth.banner.Banner;

/**
 * Handles for R.layout.home_fragment. tvSign is tv_sign and btnLogin is btn_login, the ids the
 * fragment's click handler compares. Several fields differ from their ids: headerLayout is
 * banner_layout, dotIndicator is banner_indicator, secondList is list, bottomLayout is
 * float_layout and titleText is float_text. Renaming an id requires changing the lookup in bind,
 * not the field.
 */
public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final IndicatorView dotIndicator;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RTextView searchButton;

  @NonNull
  public final ImageFilterView filterImage;

  @NonNull
  public final ImageView menuImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final VooHeader header;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView floatImage;

  @NonNull
  public final TextView titleText;

  /**
   * Declared as an ImageView, so the tv_sign element must be an ImageView or a subclass; otherwise
   * bind throws ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final ImageView tvSign;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final ConstraintLayout screenLayout;

  @NonNull
  public final ConstraintLayout noLoginLayout;

  /**
   * Performs no checks of its own; only bind verifies that each view was found.
   */
  public HomeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImage,
      @NonNull AppBarLayout appBar, @NonNull Banner banner, @NonNull ConstraintLayout headerLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull IndicatorView dotIndicator,
      @NonNull RecyclerView firstList, @NonNull RecyclerView secondList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RTextView searchButton,
      @NonNull ImageFilterView filterImage, @NonNull ImageView menuImage,
      @NonNull ImageView logoImage, @NonNull StatusBarView statusBar, @NonNull VooHeader header,
      @NonNull ConstraintLayout bottomLayout, @NonNull ImageView floatImage,
      @NonNull TextView titleText, @NonNull ImageView tvSign, @NonNull TextView btnLogin,
      @NonNull ConstraintLayout screenLayout, @NonNull ConstraintLayout noLoginLayout) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.appBar = appBar;
    this.banner = banner;
    this.headerLayout = headerLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.dotIndicator = dotIndicator;
    this.firstList = firstList;
    this.secondList = secondList;
    this.refreshLayout = refreshLayout;
    this.searchButton = searchButton;
    this.filterImage = filterImage;
    this.menuImage = menuImage;
    this.logoImage = logoImage;
    this.statusBar = statusBar;
    this.header = header;
    this.bottomLayout = bottomLayout;
    this.floatImage = floatImage;
    this.titleText = titleText;
    this.tvSign = tvSign;
    this.btnLogin = btnLogin;
    this.screenLayout = screenLayout;
    this.noLoginLayout = noLoginLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container-derived layout parameters and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root even when parent is given,
    // while parent still supplies the root's layout parameters; attaching is left to addView
    // below.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    // A true flag with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Twenty-two views are checked in this order, and the first missing one is the only id named in
    // the exception.
    missingId: {
      // Setting id before each lookup means a break leaves id on the view that failed. The generic
      // result is cast to each local's type, so an element with a matching id but another class
      // throws ClassCastException.
      id = R.id.bg_image;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.banner_indicator;
      IndicatorView dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.first_list;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      // R.id.list is also used by GroupFragmentBinding and HDetailActivityBinding. The search is
      // confined to this root, so those do not interfere, but a second list id inside this layout
      // would resolve to the first match in child order.
      id = R.id.list;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_button;
      RTextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.filter_image;
      ImageFilterView filterImage = ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }

      id = R.id.menu_image;
      ImageView menuImage = ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.header;
      VooHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.float_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.float_image;
      ImageView floatImage = ViewBindings.findChildViewById(rootView, id);
      if (floatImage == null) {
        break missingId;
      }

      id = R.id.float_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      ImageView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.screen_layout;
      ConstraintLayout screenLayout = ViewBindings.findChildViewById(rootView, id);
      if (screenLayout == null) {
        break missingId;
      }

      // This is the last lookup, so no_login_layout appears in the message only when every earlier
      // lookup succeeded.
      id = R.id.no_login_layout;
      ConstraintLayout noLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (noLoginLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws. Arguments must follow the
      // parameter order, and firstList and secondList share a type, as do many ImageViews and
      // ConstraintLayouts, so a swap would compile and bind the wrong view.
      return new HomeFragmentBinding((ConstraintLayout) rootView, bgImage, appBar, banner,
          headerLayout, collapsingToolbar, dotIndicator, firstList, secondList, refreshLayout,
          searchButton, filterImage, menuImage, logoImage, statusBar, header, bottomLayout,
          floatImage, titleText, tvSign, btnLogin, screenLayout, noLoginLayout);
    }
    // For example "com.lanterix.club:id/float_text" when only the last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
