/*
 * Wires one inflated ConstraintLayout tree to typed fields: inflate builds the tree and hands its
 * root to bind, which looks up nineteen descendants by id in a fixed order and passes them with
 * the root to the constructor. If a lookup fails, bind stops at once and throws a
 * NullPointerException naming that id, so no partly filled binding is ever returned. emptyLayout
 * is the one field not found by id, since bind stores the root view there. All fields are final,
 * so the binding is fixed to one tree for its lifetime.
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

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanterix.club.R;
import com.lanterix.club.mvvm.ui.integral.lucky.LuckyDrawView;
import com.lanterix.club.mvvm.ui.integral.lucky.ScrollingTextView;
import com.lanterix.club.view.VooHeader;
import com.yy.mobile.rollingtextview.RollingTextView;

/**
 * Typed references to the views of R.layout.vcoins_fragment. inflate and bind fill every field
 * with a found view. A direct call to the public constructor leaves the non-null contract to its
 * caller.
 * The four header buttons carry the ids the click handler compares: billTv,
 * eventTv, giftTv and redeemTv. rollingText shows the
 * balance, and bottomLayout and tipLayout are the two parts of the lucky-draw area.
 */
public final class VcoinsFragmentBinding implements ViewBinding {

  /**
   * Root of the inflated tree, returned by getRoot; bind stores this same object in emptyLayout
   * too.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView billTv;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RTextView eventTv;

  @NonNull
  public final TextView giftTv;

  @NonNull
  public final RConstraintLayout cardLayout;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final LuckyDrawView luckyDrawView;

  @NonNull
  public final ScrollingTextView scrollingText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RollingTextView rollingText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView redeemTv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final VooHeader header;

  /**
   * Not looked up: bind passes the root here, so this is the same ConstraintLayout as rootView,
   * and hiding or resizing it acts on the whole layout.
   */
  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout tipLayout;

  /**
   * Only assigns, with no lookup or null check; bind is the path that guarantees every argument
   * was found. Many parameters share a type, so a swapped argument would still compile and must be
   * kept in field order by hand.
   */
  public VcoinsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView billTv,
      @NonNull TextView countText, @NonNull ImageView iconImage, @NonNull RTextView eventTv,
      @NonNull TextView giftTv, @NonNull RConstraintLayout cardLayout,
      @NonNull ImageView badgeImage, @NonNull LuckyDrawView luckyDrawView,
      @NonNull ScrollingTextView scrollingText, @NonNull ConstraintLayout contentLayout,
      @NonNull RollingTextView rollingText, @NonNull RecyclerView recyclerView,
      @NonNull TextView redeemTv, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull VooHeader header, @NonNull ConstraintLayout emptyLayout,
      @NonNull ImageView leftImage, @NonNull ImageView rightImage,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout tipLayout) {
    this.rootView = rootView;
    this.billTv = billTv;
    this.countText = countText;
    this.iconImage = iconImage;
    this.eventTv = eventTv;
    this.giftTv = giftTv;
    this.cardLayout = cardLayout;
    this.badgeImage = badgeImage;
    this.luckyDrawView = luckyDrawView;
    this.scrollingText = scrollingText;
    this.contentLayout = contentLayout;
    this.rollingText = rollingText;
    this.recyclerView = recyclerView;
    this.redeemTv = redeemTv;
    this.refreshLayout = refreshLayout;
    this.header = header;
    this.emptyLayout = emptyLayout;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.bottomLayout = bottomLayout;
    this.tipLayout = tipLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching, so the root gets no
   * parent to build layout params from.
   */
  @NonNull
  public static VcoinsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VcoinsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true the inflater returns the parent instead
    // of the layout's root, which bind needs; passing parent still lets it build matching layout
    // params.
    View root = inflater.inflate(R.layout.vcoins_fragment, parent, false);
    // Attaching happens by hand after inflation; a null parent with attachToParent true fails on
    // addView with a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VcoinsFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its search, so a break leaves id naming the view that was not
    // found; success returns from inside the block, so code after it runs only after a break.
    missingId: {
      id = R.id.billTv;
      // findChildViewById searches below each direct child of rootView, so a view may sit at any
      // depth but the root itself is never matched.
      TextView billTv = ViewBindings.findChildViewById(rootView, id);
      if (billTv == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.eventTv;
      RTextView eventTv = ViewBindings.findChildViewById(rootView, id);
      if (eventTv == null) {
        break missingId;
      }

      id = R.id.giftTv;
      TextView giftTv = ViewBindings.findChildViewById(rootView, id);
      if (giftTv == null) {
        break missingId;
      }

      id = R.id.card_layout;
      RConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.lucky_draw_view;
      LuckyDrawView luckyDrawView = ViewBindings.findChildViewById(rootView, id);
      if (luckyDrawView == null) {
        break missingId;
      }

      id = R.id.scrolling_text;
      ScrollingTextView scrollingText = ViewBindings.findChildViewById(rootView, id);
      if (scrollingText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rolling_text;
      RollingTextView rollingText = ViewBindings.findChildViewById(rootView, id);
      if (rollingText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.redeemTv;
      TextView redeemTv = ViewBindings.findChildViewById(rootView, id);
      if (redeemTv == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.header;
      VooHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The cast comes after the first fifteen lookups: a missing view among those is reported
      // first, and only if all exist does a root that is not a ConstraintLayout throw
      // ClassCastException here.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.left_image;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.right_image;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      ConstraintLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and in the emptyLayout slot as rootView_; the cast
      // on this line repeats the one above and cannot fail once that one passed.
      return new VcoinsFragmentBinding((ConstraintLayout) rootView, billTv, countText,
          iconImage, eventTv, giftTv, cardLayout, badgeImage, luckyDrawView, scrollingText,
          contentLayout, rollingText, recyclerView, redeemTv, refreshLayout, header, rootView_,
          leftImage, rightImage, bottomLayout, tipLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
