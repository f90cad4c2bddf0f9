/*
 * Connects the mine_fragment layout's twenty-eight required children to final fields, so the
 * owning screen can reach every view without its own lookups. The two inflate overloads create the
 * view tree and hand its root to bind, and bind can also be called on a root inflated elsewhere.
 * bind checks the children one at a time and keeps the id it is currently seeking. It either
 * returns a fully populated binding or throws naming the first child that was not found, so a
 * partial binding never exists.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanterix.club.widget.shapeImageView.ShapeImageView;
import com.yalantis.ucrop.R;
import com.yy.mobile.rollingtextview.RollingTextView;

/**
 * Binds twenty-eight required child views of a ConstraintLayout root. Every field is non-null once
 * bind returns, so callers never need to check them.
 * The fragment's click handler compares the ids aboutTv, boxTv, circlesTv, followersTv,
 * followingTv, logoutTv, meHeadIv, meNameTv, myCouponCl, oweShowTv, postsShowTv, postsTv, setIv,
 * shareTv, vCoinCl and wingShowTv, each read through the field of the same name. coinsCounter shows the V-coins and pointsCounter the coupons.
 */
public final class MineFragmentBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, cast to ConstraintLayout; getRoot returns it for
   * attaching to a container.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View members are available; bind reads it from the id
   * topDivider_02a, not from one named topDivider.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final RTextView aboutTv;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final RTextView boxTv;

  @NonNull
  public final ConstraintLayout profileLayout;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final RTextView circlesTv;

  /**
   * Declared as RollingTextView rather than TextView; pointsCounter is the only other field of
   * that type, while coinsLabel and pointsLabel are plain TextViews.
   */
  @NonNull
  public final RollingTextView coinsCounter;

  @NonNull
  public final TextView coinsLabel;

  @NonNull
  public final RollingTextView pointsCounter;

  @NonNull
  public final TextView pointsLabel;

  @NonNull
  public final ConstraintLayout statsLayout;

  @NonNull
  public final TextView followersTv;

  @NonNull
  public final TextView followingTv;

  @NonNull
  public final RTextView logoutTv;

  /**
   * Declared as the ShapeImageView subclass, so its extra members can be used without a cast.
   */
  @NonNull
  public final ShapeImageView meHeadIv;

  @NonNull
  public final TextView meNameTv;

  @NonNull
  public final ConstraintLayout myCouponCl;

  @NonNull
  public final TextView oweShowTv;

  @NonNull
  public final TextView postsShowTv;

  @NonNull
  public final TextView postsTv;

  /**
   * SmartRefreshLayout and NestedScrollView are found by id like the other children; neither is
   * the root, which bind always takes as the ConstraintLayout it was given.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView setIv;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final RTextView shareTv;

  @NonNull
  public final ConstraintLayout vCoinCl;

  @NonNull
  public final TextView wingShowTv;

  /**
   * The constructor performs no checks; bind verifies every argument before calling it, and a
   * direct caller must supply non-null views itself.
   */
  public MineFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View topDivider,
      @NonNull RTextView aboutTv, @NonNull View firstDivider, @NonNull RTextView boxTv,
      @NonNull ConstraintLayout profileLayout, @NonNull View secondDivider,
      @NonNull RTextView circlesTv, @NonNull RollingTextView coinsCounter,
      @NonNull TextView coinsLabel, @NonNull RollingTextView pointsCounter,
      @NonNull TextView pointsLabel, @NonNull ConstraintLayout statsLayout,
      @NonNull TextView followersTv, @NonNull TextView followingTv,
      @NonNull RTextView logoutTv, @NonNull ShapeImageView meHeadIv,
      @NonNull TextView meNameTv, @NonNull ConstraintLayout myCouponCl,
      @NonNull TextView oweShowTv, @NonNull TextView postsShowTv, @NonNull TextView postsTv,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView,
      @NonNull ImageView setIv, @NonNull View bottomDivider,
      @NonNull RTextView shareTv, @NonNull ConstraintLayout vCoinCl,
      @NonNull TextView wingShowTv) {
    this.rootView = rootView;
    this.topDivider = topDivider;
    this.aboutTv = aboutTv;
    this.firstDivider = firstDivider;
    this.boxTv = boxTv;
    this.profileLayout = profileLayout;
    this.secondDivider = secondDivider;
    this.circlesTv = circlesTv;
    this.coinsCounter = coinsCounter;
    this.coinsLabel = coinsLabel;
    this.pointsCounter = pointsCounter;
    this.pointsLabel = pointsLabel;
    this.statsLayout = statsLayout;
    this.followersTv = followersTv;
    this.followingTv = followingTv;
    this.logoutTv = logoutTv;
    this.meHeadIv = meHeadIv;
    this.meNameTv = meNameTv;
    this.myCouponCl = myCouponCl;
    this.oweShowTv = oweShowTv;
    this.postsShowTv = postsShowTv;
    this.postsTv = postsTv;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.setIv = setIv;
    this.bottomDivider = bottomDivider;
    this.shareTv = shareTv;
    this.vCoinCl = vCoinCl;
    this.wingShowTv = wingShowTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout parameters on the root element are not applied until the view
    // is attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when a parent is present it only shapes layout parameters.
    // Attaching is done by the explicit addView so that bind always receives the new root itself
    // rather than the parent. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mine_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so every binding, however created, passes the same id
    // checks.
    return bind(root);
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call with a single break,
    // leaving id set to the child that was missing.
    missingId: {
      // The search order is the field order, so with both aboutTv and wingShowTv absent only
      // aboutTv is reported, because the block is left at the first null.
      id = R.id.topDivider_02a;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.aboutTv;
      RTextView aboutTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutTv == null) {
        break missingId;
      }

      id = R.id.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.boxTv;
      RTextView boxTv = ViewBindings.findChildViewById(rootView, id);
      if (boxTv == null) {
        break missingId;
      }

      id = R.id.profileLayout;
      ConstraintLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.secondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.circlesTv;
      RTextView circlesTv = ViewBindings.findChildViewById(rootView, id);
      if (circlesTv == null) {
        break missingId;
      }

      id = R.id.coinsCounter;
      RollingTextView coinsCounter = ViewBindings.findChildViewById(rootView, id);
      if (coinsCounter == null) {
        break missingId;
      }

      id = R.id.coinsLabel;
      TextView coinsLabel = ViewBindings.findChildViewById(rootView, id);
      if (coinsLabel == null) {
        break missingId;
      }

      id = R.id.pointsCounter;
      RollingTextView pointsCounter = ViewBindings.findChildViewById(rootView, id);
      if (pointsCounter == null) {
        break missingId;
      }

      id = R.id.pointsLabel;
      TextView pointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (pointsLabel == null) {
        break missingId;
      }

      id = R.id.statsLayout;
      ConstraintLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
      if (statsLayout == null) {
        break missingId;
      }

      id = R.id.followersTv;
      TextView followersTv = ViewBindings.findChildViewById(rootView, id);
      if (followersTv == null) {
        break missingId;
      }

      id = R.id.followingTv;
      TextView followingTv = ViewBindings.findChildViewById(rootView, id);
      if (followingTv == null) {
        break missingId;
      }

      id = R.id.logoutTv;
      RTextView logoutTv = ViewBindings.findChildViewById(rootView, id);
      if (logoutTv == null) {
        break missingId;
      }

      // findChildViewById returns whatever type it is assigned to without checking it, so a view
      // with this id but of another class is not caught by the null test. It fails as a
      // ClassCastException at this assignment instead of giving the missing-view message.
      id = R.id.meHeadIv;
      ShapeImageView meHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (meHeadIv == null) {
        break missingId;
      }

      id = R.id.meNameTv;
      TextView meNameTv = ViewBindings.findChildViewById(rootView, id);
      if (meNameTv == null) {
        break missingId;
      }

      id = R.id.myCouponCl;
      ConstraintLayout myCouponCl = ViewBindings.findChildViewById(rootView, id);
      if (myCouponCl == null) {
        break missingId;
      }

      id = R.id.oweShowTv;
      TextView oweShowTv = ViewBindings.findChildViewById(rootView, id);
      if (oweShowTv == null) {
        break missingId;
      }

      id = R.id.postsShowTv;
      TextView postsShowTv = ViewBindings.findChildViewById(rootView, id);
      if (postsShowTv == null) {
        break missingId;
      }

      id = R.id.postsTv;
      TextView postsTv = ViewBindings.findChildViewById(rootView, id);
      if (postsTv == null) {
        break missingId;
      }

      // MessageFragmentBinding looks up an id with this same name, but each bind searches only
      // under its own root, so the two never collide.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.setIv;
      ImageView setIv = ViewBindings.findChildViewById(rootView, id);
      if (setIv == null) {
        break missingId;
      }

      // bottomDivider is read from the id bottomDivider_4ac, and that is the name a failure here
      // would report.
      id = R.id.bottomDivider_4ac;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.shareTv;
      RTextView shareTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTv == null) {
        break missingId;
      }

      id = R.id.vCoinCl;
      ConstraintLayout vCoinCl = ViewBindings.findChildViewById(rootView, id);
      if (vCoinCl == null) {
        break missingId;
      }

      id = R.id.wingShowTv;
      TextView wingShowTv = ViewBindings.findChildViewById(rootView, id);
      if (wingShowTv == null) {
        break missingId;
      }

      // The root is cast unchecked; a different top-level view type throws ClassCastException
      // here, after all twenty-eight children have already been found.
      return new MineFragmentBinding((ConstraintLayout) rootView, topDivider, aboutTv,
          firstDivider, boxTv, profileLayout, secondDivider, circlesTv, coinsCounter,
          coinsLabel, pointsCounter, pointsLabel, statsLayout, followersTv, followingTv,
          logoutTv, meHeadIv, meNameTv, myCouponCl, oweShowTv, postsShowTv, postsTv,
          refreshLayout, scrollView, setIv, bottomDivider, shareTv, vCoinCl,
          wingShowTv);
    }
    // getResourceName expands the stored id into a full package:type/entry name; the
    // NullPointerException message is the fixed prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
