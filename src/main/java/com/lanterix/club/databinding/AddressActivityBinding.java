/*
 * Binds address_activity, a ConstraintLayout root holding an add button, a divider line, a
 * RecyclerView, a SmartRefreshLayout and a TopBar. bind looks up the five child views in turn,
 * casts the root last, and passes everything to the constructor. inflate creates the layout and
 * routes its root through bind. A missing child ends in a NullPointerException that names its
 * resource.
 */
package com.lanterix.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanterix.club.R;
import com.lanterix.club.view.TopBar;

/**
 * rootLayout and rootView are the same ConstraintLayout: the root carries the rootLayout ID, so it
 * is not searched as a child. addButton carries the id add_button, which the click handler compares.
 */
public final class AddressActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RTextView addButton;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Its default header and footer come from the creators registered in the application class's
   * static block.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Stores the views exactly as given, with no lookups or checks, so any caller other than bind
   * must pass views that match the layout.
   */
  public AddressActivityBinding(@NonNull ConstraintLayout rootView, @NonNull RTextView addButton,
      @NonNull View line, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refresh,
      @NonNull TopBar topBar, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.line = line;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.topBar = topBar;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order addButton, line, recyclerView, refresh, topBar. The first absent one ends
   * the block, and its name is used in the NullPointerException.
   */
  @NonNull
  public static AddressActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.add_button;
      RTextView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // This cast runs only after all five lookups succeed, so a missing child is reported before
      // a wrong root type raises a ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new AddressActivityBinding((ConstraintLayout) rootView, addButton, line, recyclerView,
          refresh, topBar, rootLayout);
    }
    // getResourceName turns the ID of the first missing view into its full resource name, of the
    // form package:id/name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AddressActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; attaching, when requested, happens in the next step
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.address_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
