/*
 * Gives typed, non-null access to the views of R.layout.site_list_activity. Either inflate
 * overload builds the view tree and passes its root to bind, which can also take a tree inflated
 * elsewhere. bind looks up ten children by id in a fixed order and only then constructs the
 * binding. The field contentLayout is the root itself, so it and rootView name one object. A
 * missing child throws before any instance exists, so a returned binding never holds null.
 */
package com.lanterix.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.lanterix.club.R;
import com.lanterix.club.view.TopBar;

public final class SiteListActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final RTextView textButton;

  @NonNull
  public final TextView titleText;

  /**
   * Bound from R.id.rv_list, whose name differs from the field's; StoreListActivityBinding reads
   * the same id into storeList.
   */
  @NonNull
  public final RecyclerView siteRecyclerView;

  /**
   * Same object as rootView; bind fills it from the root instead of from a lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RTextView secondButton;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final RConstraintLayout filterLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView footerText;

  /**
   * Stores the views as given, with no checks; only bind guarantees they are non-null, so direct
   * callers must ensure that themselves.
   */
  public SiteListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull RTextView textButton,
      @NonNull TextView titleText, @NonNull RecyclerView siteRecyclerView,
      @NonNull ConstraintLayout contentLayout, @NonNull RTextView secondButton,
      @NonNull TextView summaryText, @NonNull RConstraintLayout filterLayout,
      @NonNull TextView emptyText, @NonNull TopBar topBar, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.textButton = textButton;
    this.titleText = titleText;
    this.siteRecyclerView = siteRecyclerView;
    this.contentLayout = contentLayout;
    this.secondButton = secondButton;
    this.summaryText = summaryText;
    this.filterLayout = filterLayout;
    this.emptyText = emptyText;
    this.topBar = topBar;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiteListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiteListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for the root's layout params and
    // returns the layout's own root, which bind needs; with true it would return parent instead.
    View root = inflater.inflate(R.layout.site_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If rootView is not a ViewGroup, findChildViewById finds nothing, so the first id,
   * header_layout, is the one reported.
   */
  @NonNull
  public static SiteListActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is set before every lookup, so a break leaves it on the view that was null; with
    // header_layout present but text_button absent, the block exits holding R.id.text_button.
    missingId: {
      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.text_button;
      RTextView textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView siteRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (siteRecyclerView == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, never the root itself, so the root is cast
      // here instead; this cannot be null, but it throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.second_button;
      RTextView secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      RConstraintLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new SiteListActivityBinding((ConstraintLayout) rootView, headerLayout, textButton,
          titleText, siteRecyclerView, contentLayout, secondButton, summaryText, filterLayout,
          emptyText, topBar, footerText);
    }
    // getResourceName turns the int into a package:type/entry name, such as one ending in
    // id/text_button, and throws Resources.NotFoundException for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
