/*
 * Binds R.layout.store_info_activity, whose ConstraintLayout root must contain thirty-one children
 * with fixed ids, among them a NestedScrollView, two RecyclerViews, a TopBar and several
 * RConstraintLayout and RTextView views. Either inflate overload creates the tree and passes it to
 * bind, which runs the lookups in field order. bind then either builds the binding or throws a
 * NullPointerException naming the first absent id. Unlike the site and store list bindings, no
 * field here reuses the root, so every field except rootView comes from a lookup. After
 * construction the instance is not changed, and views are read through its public final fields.
 */
package com.lanterix.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.lanterix.club.R;
import com.lanterix.club.view.TopBar;

/**
 * Holds typed references to the 32 views of R.layout.store_info_activity under a ConstraintLayout
 * root. After bind succeeds, all fields are set and none is null.
 * The activity reads five views by the ids its click handler compares: detailSiteTv
 * (the address), shareText (id websiteText), weekTimeListIv (opening hours), phoneIcon and
 * siteIcon.
 */
public final class StoreInfoActivityBinding implements ViewBinding {
  /**
   * The cast root; bind throws ClassCastException if the passed view is not a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Space draws nothing, yet bind still requires it, so removing it from the layout makes bind
   * throw.
   */
  @NonNull
  public final Space spacer;

  /**
   * Found by R.id.recycler_view; distinct from photoList, a second RecyclerView found by
   * R.id.photo_list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView detailSiteTv;

  @NonNull
  public final RConstraintLayout infoLayout;

  @NonNull
  public final RTextView editButton;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final RConstraintLayout addressLayout;

  @NonNull
  public final RTextView callButton;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView hoursText;

  /**
   * Typed as plain View, so any widget carrying R.id.divider satisfies the lookup without the
   * implicit cast in bind failing.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final ImageView phoneIcon;

  /**
   * Must be a NestedScrollView in the layout, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final ImageView siteIcon;

  @NonNull
  public final RTextView routeButton;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final RConstraintLayout mapLayout;

  @NonNull
  public final RTextView navButton;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView districtText;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final RConstraintLayout bottomLayout;

  @NonNull
  public final RTextView bookButton;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RConstraintLayout reviewLayout;

  @NonNull
  public final RTextView shareButton;

  @NonNull
  public final TextView shareText;

  /**
   * Looked up last, so the error names weekTimeListIv only when all thirty other children were
   * found.
   */
  @NonNull
  public final ImageView weekTimeListIv;

  /**
   * Takes the thirty-two views by position, in field order. Neighbouring parameters often share a
   * type, such as phoneText and hoursText, so swapping two arguments still compiles and mislabels
   * views.
   */
  public StoreInfoActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Space spacer,
      @NonNull RecyclerView recyclerView, @NonNull ImageView logoImage,
      @NonNull TextView detailSiteTv, @NonNull RConstraintLayout infoLayout,
      @NonNull RTextView editButton, @NonNull TextView valueText,
      @NonNull RConstraintLayout addressLayout, @NonNull RTextView callButton,
      @NonNull TextView phoneText, @NonNull TextView hoursText, @NonNull View divider,
      @NonNull RecyclerView photoList, @NonNull ImageView phoneIcon,
      @NonNull NestedScrollView scrollContainer, @NonNull ImageView siteIcon,
      @NonNull RTextView routeButton, @NonNull TextView distanceText,
      @NonNull TextView durationText, @NonNull RConstraintLayout mapLayout,
      @NonNull RTextView navButton, @NonNull TextView cityText, @NonNull TextView districtText,
      @NonNull TopBar topBar, @NonNull RConstraintLayout bottomLayout,
      @NonNull RTextView bookButton, @NonNull TextView priceText,
      @NonNull RConstraintLayout reviewLayout, @NonNull RTextView shareButton,
      @NonNull TextView shareText, @NonNull ImageView weekTimeListIv) {
    this.rootView = rootView;
    this.spacer = spacer;
    this.recyclerView = recyclerView;
    this.logoImage = logoImage;
    this.detailSiteTv = detailSiteTv;
    this.infoLayout = infoLayout;
    this.editButton = editButton;
    this.valueText = valueText;
    this.addressLayout = addressLayout;
    this.callButton = callButton;
    this.phoneText = phoneText;
    this.hoursText = hoursText;
    this.divider = divider;
    this.photoList = photoList;
    this.phoneIcon = phoneIcon;
    this.scrollContainer = scrollContainer;
    this.siteIcon = siteIcon;
    this.routeButton = routeButton;
    this.distanceText = distanceText;
    this.durationText = durationText;
    this.mapLayout = mapLayout;
    this.navButton = navButton;
    this.cityText = cityText;
    this.districtText = districtText;
    this.topBar = topBar;
    this.bottomLayout = bottomLayout;
    this.bookButton = bookButton;
    this.priceText = priceText;
    this.reviewLayout = reviewLayout;
    this.shareButton = shareButton;
    this.shareText = shareText;
    this.weekTimeListIv = weekTimeListIv;
  }

  /**
   * Returns the ConstraintLayout root, the view to pass to setContentView or to add to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached tree with no parent, so the root's layout params are not resolved until the
   * caller adds it somewhere.
   */
  @NonNull
  public static StoreInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because attaching is the explicit addView call
   * below.
   */
  @NonNull
  public static StoreInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this call returns the layout's own root, which bind needs, rather
    // than parent.
    View root = inflater.inflate(R.layout.store_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so when a child is missing the root is already inside
    // parent as the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts a root from inflate or from any tree inflated from this layout. Thirty-one lookups run
   * in the order below, and that order only decides which id the error reports when several are
   * missing.
   */
  @NonNull
  public static StoreInfoActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is overwritten just before each lookup, so a break leaves it on the failed id. For
    // example, with spacer, recycler_view and logo_image present but detailSiteTv missing, the
    // fourth assignment is the last one and the message names R.id.detailSiteTv.
    missingId: {
      id = R.id.spacer;
      // findChildViewById is generic, so the assignment casts implicitly; a view with this id but
      // another class throws ClassCastException here instead of reaching the missing-view error.
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.detailSiteTv;
      TextView detailSiteTv = ViewBindings.findChildViewById(rootView, id);
      if (detailSiteTv == null) {
        break missingId;
      }

      id = R.id.info_layout;
      RConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.edit_button;
      RTextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.address_layout;
      RConstraintLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.call_button;
      RTextView callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.hours_text;
      TextView hoursText = ViewBindings.findChildViewById(rootView, id);
      if (hoursText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.photo_list;
      RecyclerView photoList = ViewBindings.findChildViewById(rootView, id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.phoneIcon;
      ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      // Field and id names differ here, scrollContainer against scrollView; only this line and the
      // constructor argument order tie them together.
      id = R.id.scrollView;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.siteIcon;
      ImageView siteIcon = ViewBindings.findChildViewById(rootView, id);
      if (siteIcon == null) {
        break missingId;
      }

      id = R.id.route_button;
      RTextView routeButton = ViewBindings.findChildViewById(rootView, id);
      if (routeButton == null) {
        break missingId;
      }

      id = R.id.distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.map_layout;
      RConstraintLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.nav_button;
      RTextView navButton = ViewBindings.findChildViewById(rootView, id);
      if (navButton == null) {
        break missingId;
      }

      id = R.id.city_text;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.district_text;
      TextView districtText = ViewBindings.findChildViewById(rootView, id);
      if (districtText == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.book_button;
      RTextView bookButton = ViewBindings.findChildViewById(rootView, id);
      if (bookButton == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.review_layout;
      RConstraintLayout reviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewLayout == null) {
        break missingId;
      }

      id = R.id.share_button;
      RTextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.websiteText;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.weekTimeListIv;
      ImageView weekTimeListIv = ViewBindings.findChildViewById(rootView, id);
      if (weekTimeListIv == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout passes all thirty-one
      // lookups and then fails with ClassCastException.
      return new StoreInfoActivityBinding((ConstraintLayout) rootView, spacer, recyclerView,
          logoImage, detailSiteTv, infoLayout, editButton, valueText, addressLayout, callButton,
          phoneText, hoursText, divider, photoList, phoneIcon, scrollContainer, siteIcon,
          routeButton, distanceText, durationText, mapLayout, navButton, cityText, districtText,
          topBar, bottomLayout, bookButton, priceText, reviewLayout, shareButton, shareText,
          weekTimeListIv);
    }
    // getResourceName yields a package:type/entry name, such as one ending in id/detailSiteTv; it
    // throws Resources.NotFoundException if the id is not in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers detect a layout lacking a required view by this NullPointerException; bind never
    // returns a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
