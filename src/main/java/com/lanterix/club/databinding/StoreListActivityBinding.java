/*
 * Binds R.layout.store_list_activity, whose ConstraintLayout root must contain a
 * SmartRefreshLayout, a RecyclerView, an REditText, the empty_layout ConstraintLayout, a back
 * image and a TopBar. inflate builds the tree and hands it to bind. bind looks up those six
 * children by id and reuses the root itself as toolbarLayout. The first missing id aborts with a
 * NullPointerException naming it.
 */
package com.lanterix.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.REditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanterix.club.R;
import com.lanterix.club.view.TopBar;

public final class StoreListActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  /**
   * Read from R.id.rv_list, the same id SiteListActivityBinding reads into siteRecyclerView.
   */
  @NonNull
  public final RecyclerView storeList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final REditText searchInput;

  @NonNull
  public final TopBar topBar;

  /**
   * Same object as rootView; bind assigns the root here instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout toolbarLayout;

  public StoreListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull RecyclerView storeList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ConstraintLayout emptyLayout,
      @NonNull REditText searchInput, @NonNull TopBar topBar,
      @NonNull ConstraintLayout toolbarLayout) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.storeList = storeList;
    this.refreshLayout = refreshLayout;
    this.emptyLayout = emptyLayout;
    this.searchInput = searchInput;
    this.topBar = topBar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the addView below does any attaching, so the returned
    // root is the layout's own.
    View root = inflater.inflate(R.layout.store_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreListActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // If back_image and rv_list resolve but refreshLayout does not, id holds R.id.refreshLayout
    // when control leaves the block.
    missingId: {
      id = R.id.back_image;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView storeList = ViewBindings.findChildViewById(rootView, id);
      if (storeList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.search_input;
      REditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // findChildViewById skips the root view itself, so the root is cast instead; this is never
      // null but throws ClassCastException for a root that is not a ConstraintLayout.
      ConstraintLayout toolbarLayout = (ConstraintLayout) rootView;

      return new StoreListActivityBinding((ConstraintLayout) rootView, backImage, storeList,
          refreshLayout, emptyLayout, searchInput, topBar, toolbarLayout);
    }
    // Resolves the failing id to its full resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
