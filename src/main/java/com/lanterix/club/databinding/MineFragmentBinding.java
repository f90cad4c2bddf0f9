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
 * The fragment's click handler compares ids that differ from most field names: nameButton is
 * aboutTv, levelButton is boxTv, actionButton is circlesTv, followingCount is followersTv,
 * followersCount is followingTv, vipButton is logoutTv, avatarImage is meHeadIv, nicknameText is
 * meNameTv, menuLayout is myCouponCl, orderText is oweShowTv, couponText is postsShowTv,
 * collectText is postsTv, settingsImage is setIv, logoutButton is shareTv, footerLayout is vCoinCl
 * and versionText is wingShowTv. coinsCounter shows the V-coins and pointsCounter the coupons.
 */
public final class MineFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final RTextView nameButton;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final RTextView levelButton;

  @NonNull
  public final ConstraintLayout profileLayout;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final RTextView actionButton;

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
  public final TextView followingCount;

  @NonNull
  public final TextView followersCount;

  @NonNull
  public final RTextView vipButton;

  @NonNull
  public final ShapeImageView avatarImage;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final ConstraintLayout menuLayout;

  @NonNull
  public final TextView orderText;

  @NonNull
  public final TextView couponText;

  @NonNull
  public final TextView collectText;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView settingsImage;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final RTextView logoutButton;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView versionText;

  /**
   * Arguments are stored without checks; only bind guarantees they are non-null.
   */
  public MineFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View topDivider,
      @NonNull RTextView nameButton, @NonNull View firstDivider, @NonNull RTextView levelButton,
      @NonNull ConstraintLayout profileLayout, @NonNull View secondDivider,
      @NonNull RTextView actionButton, @NonNull RollingTextView coinsCounter,
      @NonNull TextView coinsLabel, @NonNull RollingTextView pointsCounter,
      @NonNull TextView pointsLabel, @NonNull ConstraintLayout statsLayout,
      @NonNull TextView followingCount, @NonNull TextView followersCount,
      @NonNull RTextView vipButton, @NonNull ShapeImageView avatarImage,
      @NonNull TextView nicknameText, @NonNull ConstraintLayout menuLayout,
      @NonNull TextView orderText, @NonNull TextView couponText, @NonNull TextView collectText,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView,
      @NonNull ImageView settingsImage, @NonNull View bottomDivider,
      @NonNull RTextView logoutButton, @NonNull ConstraintLayout footerLayout,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.topDivider = topDivider;
    this.nameButton = nameButton;
    this.firstDivider = firstDivider;
    this.levelButton = levelButton;
    this.profileLayout = profileLayout;
    this.secondDivider = secondDivider;
    this.actionButton = actionButton;
    this.coinsCounter = coinsCounter;
    this.coinsLabel = coinsLabel;
    this.pointsCounter = pointsCounter;
    this.pointsLabel = pointsLabel;
    this.statsLayout = statsLayout;
    this.followingCount = followingCount;
    this.followersCount = followersCount;
    this.vipButton = vipButton;
    this.avatarImage = avatarImage;
    this.nicknameText = nicknameText;
    this.menuLayout = menuLayout;
    this.orderText = orderText;
    this.couponText = couponText;
    this.collectText = collectText;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.settingsImage = settingsImage;
    this.bottomDivider = bottomDivider;
    this.logoutButton = logoutButton;
    this.footerLayout = footerLayout;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with a null parent and no attach, so the root gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false only supplies layout params. The view joins parent through
    // the addView below.
    View root = inflater.inflate(R.layout.mine_fragment, parent, false);
    // When this is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, which is what the error message reports.
    int id;
    // Lookups run top to bottom and stop at the first null. The reported view is therefore the
    // earliest missing one in this order, not necessarily the only one.
    missingId: {
      // findChildViewById searches the descendants of rootView, so none of these ids can match the
      // root itself.
      id = R.id.topDivider_02a;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.aboutTv;
      RTextView nameButton = ViewBindings.findChildViewById(rootView, id);
      if (nameButton == null) {
        break missingId;
      }

      id = R.id.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.boxTv;
      RTextView levelButton = ViewBindings.findChildViewById(rootView, id);
      if (levelButton == null) {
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
      RTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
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
      TextView followingCount = ViewBindings.findChildViewById(rootView, id);
      if (followingCount == null) {
        break missingId;
      }

      id = R.id.followingTv;
      TextView followersCount = ViewBindings.findChildViewById(rootView, id);
      if (followersCount == null) {
        break missingId;
      }

      id = R.id.logoutTv;
      RTextView vipButton = ViewBindings.findChildViewById(rootView, id);
      if (vipButton == null) {
        break missingId;
      }

      id = R.id.meHeadIv;
      ShapeImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.meNameTv;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.myCouponCl;
      ConstraintLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.oweShowTv;
      TextView orderText = ViewBindings.findChildViewById(rootView, id);
      if (orderText == null) {
        break missingId;
      }

      id = R.id.postsShowTv;
      TextView couponText = ViewBindings.findChildViewById(rootView, id);
      if (couponText == null) {
        break missingId;
      }

      id = R.id.postsTv;
      TextView collectText = ViewBindings.findChildViewById(rootView, id);
      if (collectText == null) {
        break missingId;
      }

      // This id is shared with refreshLayout in MessageFragmentBinding. Each binding looks it up
      // only under its own root.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This id comes from the imported R class rather than a literal. The layout must declare the
      // view under that same name for the lookup to match.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.setIv;
      ImageView settingsImage = ViewBindings.findChildViewById(rootView, id);
      if (settingsImage == null) {
        break missingId;
      }

      id = R.id.bottomDivider_4ac;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.shareTv;
      RTextView logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.vCoinCl;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.wingShowTv;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The root cast runs only after all lookups pass. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new MineFragmentBinding((ConstraintLayout) rootView, topDivider, nameButton,
          firstDivider, levelButton, profileLayout, secondDivider, actionButton, coinsCounter,
          coinsLabel, pointsCounter, pointsLabel, statsLayout, followingCount, followersCount,
          vipButton, avatarImage, nicknameText, menuLayout, orderText, couponText, collectText,
          refreshLayout, scrollView, settingsImage, bottomDivider, logoutButton, footerLayout,
          versionText);
    }
    // If id is unknown to the resources, getResourceName throws Resources.NotFoundException before
    // this message is built.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not an IllegalStateException, when a layout lacks a
    // required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
