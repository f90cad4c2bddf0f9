/*
 * Gives typed access to the all_fragment view tree: a root ConstraintLayout plus twenty-six
 * required children. Among them are five RecyclerViews, a SmartRefreshLayout, an AppBarLayout with
 * a CollapsingToolbarLayout, five plain View lines and seven TextViews. inflate creates the tree
 * and passes it to bind, which finds every child once in a fixed order and fills the final fields
 * through the constructor. One absent id stops the lookup and is named in a NullPointerException,
 * so a binding is never partly filled.
 */
package com.lanterix.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanterix.club.R;

/**
 * Holds only the view references it was built with. Inflating again produces a new binding over
 * new views, and an older binding keeps pointing at the old tree.
 */
public final class AllFragmentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppBarLayout appBarLayout;

  public final TextView andXy;

  /**
   * Looked up under cl_default_empty, a snake-case id unlike most camel-case ones here.
   */
  public final ConstraintLayout clDefaultEmpty;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final ImageView imageIv;

  public final View line1;

  public final View line2;

  public final View line3;

  public final View line4;

  public final View line5;

  /**
   * Looked up under ll_xy.
   */
  public final LinearLayout llXy;

  public final RecyclerView recyclerBroad;

  public final TextView textBroad;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout tuangouSwipeToLoad;

  /**
   * Looked up under tv_default_empty.
   */
  public final TextView tvDefaultEmpty;

  public final ConstraintLayout viewTalksCenterBottom;

  public final RecyclerView xyRecyclerXy;

  public final TextView xyText;

  public final RecyclerView userRv;

  public final RecyclerView popularRv;

  public final ConstraintLayout userCl;

  public final ConstraintLayout circlesCl;

  public final TextView titleText;

  public final TextView footerText;

  public final TextView postsTv;

  /**
   * There are twenty-seven positional arguments. RecyclerView, View and ConstraintLayout each
   * appear five times, counting the root for ConstraintLayout, and TextView appears seven times. A
   * transposed pair therefore compiles silently, so this order must match the new-call at the end
   * of bind.
   */
  public AllFragmentBinding(ConstraintLayout rootView, AppBarLayout appBarLayout,
      TextView andXy, ConstraintLayout clDefaultEmpty,
      CollapsingToolbarLayout collapsingToolbar, ImageView imageIv,
      View line1, View line2, View line3, View line4,
      View line5, LinearLayout llXy, RecyclerView recyclerBroad,
      TextView textBroad, RecyclerView recyclerView,
      SmartRefreshLayout tuangouSwipeToLoad, TextView tvDefaultEmpty,
      ConstraintLayout viewTalksCenterBottom, RecyclerView xyRecyclerXy,
      TextView xyText, RecyclerView userRv, RecyclerView popularRv, ConstraintLayout userCl, ConstraintLayout circlesCl, TextView titleText, TextView footerText, TextView postsTv) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.andXy = andXy;
    this.clDefaultEmpty = clDefaultEmpty;
    this.collapsingToolbar = collapsingToolbar;
    this.imageIv = imageIv;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.llXy = llXy;
    this.recyclerBroad = recyclerBroad;
    this.textBroad = textBroad;
    this.recyclerView = recyclerView;
    this.tuangouSwipeToLoad = tuangouSwipeToLoad;
    this.tvDefaultEmpty = tvDefaultEmpty;
    this.viewTalksCenterBottom = viewTalksCenterBottom;
    this.xyRecyclerXy = xyRecyclerXy;
    this.xyText = xyText;
    this.userRv = userRv;
    this.popularRv = popularRv;
    this.userCl = userCl;
    this.circlesCl = circlesCl;
    this.titleText = titleText;
    this.footerText = footerText;
    this.postsTv = postsTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root carries no
   * parent LayoutParams.
   */
  public static AllFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the addView call below
   * dereferences it.
   */
  public static AllFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new root rather than parent. That
    // root is what bind needs; the explicit addView then attaches it when asked.
    View root = inflater.inflate(R.layout.all_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is appBarLayout through postsTv, matching the fields. The first id that finds
   * nothing ends the block and is the one reported.
   */
  public static AllFragmentBinding bind(View rootView) {
    // On a missing child, id holds the one that was not found.
    int id;
    // A break from any check skips the return and falls through to the reporting code after the
    // block, with id still holding the failed lookup.
    missingId: {
      id = R.id.appBarLayout;
      // A null result means nothing below rootView has this id. A view of another class under this
      // id fails on assignment with ClassCastException instead.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.andXy;
      TextView andXy = ViewBindings.findChildViewById(rootView, id);
      if (andXy == null) {
        break missingId;
      }

      id = R.id.cl_default_empty;
      ConstraintLayout clDefaultEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clDefaultEmpty == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // imageIv is found under R.id.imageIv, the id matching its name. Renaming
      // that id in the layout means changing it here.
      id = R.id.imageIv;
      ImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      // line1 to line5 are typed as plain View, so these five checks prove only that the id
      // exists, not what kind of view it is.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.ll_xy;
      LinearLayout llXy = ViewBindings.findChildViewById(rootView, id);
      if (llXy == null) {
        break missingId;
      }

      id = R.id.recyclerBroad;
      RecyclerView recyclerBroad = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBroad == null) {
        break missingId;
      }

      id = R.id.textBroad;
      TextView textBroad = ViewBindings.findChildViewById(rootView, id);
      if (textBroad == null) {
        break missingId;
      }

      // recyclerView is found under R.id.recyclerView. ChatActivityBinding binds the same id as
      // its recyclerView, so it names a different view in each layout.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tuangouSwipeToLoad;
      SmartRefreshLayout tuangouSwipeToLoad = ViewBindings.findChildViewById(rootView, id);
      if (tuangouSwipeToLoad == null) {
        break missingId;
      }

      id = R.id.tv_default_empty;
      TextView tvDefaultEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultEmpty == null) {
        break missingId;
      }

      id = R.id.viewTalksCenterBottom;
      ConstraintLayout viewTalksCenterBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewTalksCenterBottom == null) {
        break missingId;
      }

      id = R.id.xyRecyclerXy;
      RecyclerView xyRecyclerXy = ViewBindings.findChildViewById(rootView, id);
      if (xyRecyclerXy == null) {
        break missingId;
      }

      id = R.id.xyText;
      TextView xyText = ViewBindings.findChildViewById(rootView, id);
      if (xyText == null) {
        break missingId;
      }

      id = R.id.userRv;
      RecyclerView userRv = ViewBindings.findChildViewById(rootView, id);
      if (userRv == null) {
        break missingId;
      }

      id = R.id.popularRv;
      RecyclerView popularRv = ViewBindings.findChildViewById(rootView, id);
      if (popularRv == null) {
        break missingId;
      }

      id = R.id.userCl;
      ConstraintLayout userCl = ViewBindings.findChildViewById(rootView, id);
      if (userCl == null) {
        break missingId;
      }

      id = R.id.circlesCl;
      ConstraintLayout circlesCl = ViewBindings.findChildViewById(rootView, id);
      if (circlesCl == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.postsTv;
      TextView postsTv = ViewBindings.findChildViewById(rootView, id);
      if (postsTv == null) {
        break missingId;
      }
      // The root cast throws ClassCastException unless rootView is a ConstraintLayout, even when
      // all twenty-six children were found.
      return new AllFragmentBinding((ConstraintLayout) rootView, appBarLayout, andXy,
          clDefaultEmpty, collapsingToolbar, imageIv, line1, line2, line3, line4, line5,
          llXy, recyclerBroad, textBroad, recyclerView, tuangouSwipeToLoad, tvDefaultEmpty,
          viewTalksCenterBottom, xyRecyclerXy, xyText, userRv, popularRv, userCl, circlesCl, titleText, footerText, postsTv);
    }
    // Turns the numeric id into its full resource name, for example one ending in id/postsTv, so
    // the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on failure. The caller gets this exception rather than a null field
    // to trip over later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
