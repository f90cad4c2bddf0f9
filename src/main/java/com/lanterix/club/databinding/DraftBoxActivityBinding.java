/*
 * Gives typed access to the views of the draft_box_activity layout. inflate builds the tree and,
 * if asked, attaches it before calling bind. bind finds the divider, list, refresh layout and top
 * bar by ID and uses the root itself as contentLayout. When a child is missing, bind throws with
 * that child's resource name instead of returning.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanterix.club.R;
import com.lanterix.club.view.TopBar;

public final class DraftBoxActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TopBar topBar;

  /**
   * Same object as rootView, set in bind from the root by a cast rather than an ID lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  public DraftBoxActivityBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TopBar topBar, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.topBar = topBar;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftBoxActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftBoxActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.draft_box_activity, parent, false);
    // Attaching calls addView on parent, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftBoxActivityBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookup order sets which ID is reported: with divider and top_bar both absent, the message
      // names divider.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new DraftBoxActivityBinding((ConstraintLayout) rootView, divider, recyclerView,
          refreshLayout, topBar, contentLayout);
    }
    // id still holds the ID whose lookup failed, since each break leaves the block right after
    // assigning it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
