/*
 * Gives typed access to the views of the discovery_fragment layout. inflate builds the view tree
 * from that layout, attaches it to a parent only on request, and passes the root to bind. bind
 * finds each required child by ID in a fixed order and hands them all to the constructor, which
 * just stores them. A missing child makes bind throw rather than return a partial binding, and
 * getRoot returns the same root view that bind received.
 */
package com.lanterix.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanterix.club.R;
import com.lanterix.club.view.StatusBarView;
import com.lanterix.club.view.VooHeader;
import android.widget.EditText;

public final class DiscoveryFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView image;

  /**
   * Filled from the view with ID recyclerView_2ac.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from the view with ID divider.
   */
  @NonNull
  public final View spacerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final RecyclerView thirdRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RTextView actionButton;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final VooHeader header;

  /**
   * Same object as rootView: bind sets it by casting the root, not by looking up an ID.
   */
  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final View overlay;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TextView topMoreTv;

  @NonNull
  public final TextView popAllTv;

  /**
   * Stores each argument as given and checks nothing; bind is the path that ensures every
   * reference is a non-null view from one inflated tree.
   */
  public DiscoveryFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView image,
      @NonNull RecyclerView recyclerView, @NonNull View spacerView, @NonNull TextView titleText,
      @NonNull RecyclerView secondRecyclerView, @NonNull RecyclerView thirdRecyclerView,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull RTextView actionButton,
      @NonNull StatusBarView statusBar, @NonNull VooHeader header,
      @NonNull ConstraintLayout bodyLayout, @NonNull View overlay, @NonNull EditText searchEt, @NonNull TextView topMoreTv, @NonNull TextView popAllTv) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.image = image;
    this.recyclerView = recyclerView;
    this.spacerView = spacerView;
    this.titleText = titleText;
    this.secondRecyclerView = secondRecyclerView;
    this.thirdRecyclerView = thirdRecyclerView;
    this.refreshLayout = refreshLayout;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.statusBar = statusBar;
    this.header = header;
    this.bodyLayout = bodyLayout;
    this.overlay = overlay;
    this.searchEt = searchEt;
    this.topMoreTv = topMoreTv;
    this.popAllTv = popAllTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoveryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is left detached and gets no layout params generated from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoveryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToParent false lets the inflater build layout params from
    // parent while keeping the root detached; the step below attaches it when asked.
    View root = inflater.inflate(R.layout.discovery_fragment, parent, false);
    // addView is called on parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing child throws even though the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static DiscoveryFragmentBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labelled block to the error code below, with id still set
    // to the failing ID. The return inside is reached only when all seventeen looked-up children
    // are found.
    missingId: {
      // Order decides the message: if app_bar and popAllTv are both absent, the break fires here
      // first and app_bar is the ID reported.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.recyclerView_2ac;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.divider;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.secondRecyclerView;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = R.id.thirdRecyclerView;
      RecyclerView thirdRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (thirdRecyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.actionButton;
      RTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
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

      // No lookup for bodyLayout: the root is cast directly, which throws ClassCastException
      // before the remaining lookups run if the root is not a ConstraintLayout.
      ConstraintLayout bodyLayout = (ConstraintLayout) rootView;

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.topMoreTv;
      TextView topMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (topMoreTv == null) {
        break missingId;
      }

      id = R.id.popAllTv;
      TextView popAllTv = ViewBindings.findChildViewById(rootView, id);
      if (popAllTv == null) {
        break missingId;
      }

      // The root is cast once more for rootView, so rootView and bodyLayout end up as the same
      // ConstraintLayout.
      return new DiscoveryFragmentBinding((ConstraintLayout) rootView, appBar, collapsingToolbar,
          image, recyclerView, spacerView, titleText, secondRecyclerView, thirdRecyclerView,
          refreshLayout, contentLayout,
          actionButton, statusBar, header, bodyLayout, overlay, searchEt, topMoreTv, popAllTv);
    }
    // Reached only through a break. id is the last value assigned before it, which is the first
    // child found missing, and getResourceName turns it into the full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a binding with a null field: it either returns above or throws here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
