/*
 * Binds the vcoin_activity layout to 25 typed, final view references, among them an AppBarLayout,
 * a SmartRefreshLayout, a RecyclerView and a LuckyDrawView. inflate builds the tree from
 * R.layout.vcoin_activity and passes its root to bind. bind finds each required child by id in a
 * fixed order and throws on the first one absent, naming its resource id. When every lookup
 * succeeds, bind reuses the root as both rootView and headerLayout and hands all views to the
 * constructor. getRoot then returns that root for the host to attach.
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
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanterix.club.R;
import com.lanterix.club.mvvm.ui.integral.lucky.LuckyDrawView;
import com.lanterix.club.mvvm.ui.integral.lucky.ScrollingTextView;
import com.lanterix.club.view.StatusBarView;
import com.lanterix.club.view.TopBar;
import com.lanterix.club.view.VooHeader;
import com.yy.mobile.rollingtextview.RollingTextView;

/**
 * Holds typed references to the views of the vcoin_activity layout. headerLayout is the root view
 * itself, not a separate child. All fields are final and set once.
 * The four header buttons carry the pinned ids the click handler compares: billTv
 * (coin history), eventTv (the rule link), giftTv (my gifts) and
 * redeemTv (exchange orders). rollingText shows the balance, and footerLayout and
 * bottomLayout are the two parts of the lucky-draw area.
 */
public final class VcoinActivityBinding implements ViewBinding {
  /**
   * The layout's top-level view; when built by bind, headerLayout refers to this same object, so
   * changes made through either field apply to both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView billTv;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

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
  public final ConstraintLayout listLayout;

  @NonNull
  public final RollingTextView rollingText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView redeemTv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final VooHeader header;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Filled from R.id.bottomContainer, not from an id named bottomLayout.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * Stores each argument as given, with no lookup or check. bind passes the root as headerLayout,
   * but a direct caller may pass two different layouts, and the fields then differ.
   */
  public VcoinActivityBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView billTv, @NonNull TextView coinText,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView iconImage,
      @NonNull RTextView eventTv, @NonNull TextView giftTv,
      @NonNull RConstraintLayout cardLayout, @NonNull ImageView badgeImage,
      @NonNull LuckyDrawView luckyDrawView, @NonNull ScrollingTextView scrollingText,
      @NonNull ConstraintLayout listLayout, @NonNull RollingTextView rollingText,
      @NonNull RecyclerView recyclerView, @NonNull TextView redeemTv,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull StatusBarView statusBar,
      @NonNull VooHeader header, @NonNull TopBar topBar, @NonNull ConstraintLayout headerLayout,
      @NonNull ImageView leftImage, @NonNull ImageView rightImage,
      @NonNull ConstraintLayout footerLayout, @NonNull ConstraintLayout bottomLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.billTv = billTv;
    this.coinText = coinText;
    this.collapsingToolbar = collapsingToolbar;
    this.iconImage = iconImage;
    this.eventTv = eventTv;
    this.giftTv = giftTv;
    this.cardLayout = cardLayout;
    this.badgeImage = badgeImage;
    this.luckyDrawView = luckyDrawView;
    this.scrollingText = scrollingText;
    this.listLayout = listLayout;
    this.rollingText = rollingText;
    this.recyclerView = recyclerView;
    this.redeemTv = redeemTv;
    this.refreshLayout = refreshLayout;
    this.statusBar = statusBar;
    this.header = header;
    this.topBar = topBar;
    this.headerLayout = headerLayout;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.footerLayout = footerLayout;
    this.bottomLayout = bottomLayout;
  }

  /**
   * Narrowed to ConstraintLayout so callers need no cast from View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment: the root's layout_ attributes are not resolved against any
   * container, and the caller attaches getRoot() itself.
   */
  @NonNull
  public static VcoinActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VcoinActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the inflated root rather than parent, which
    // bind needs in order to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.vcoin_activity, parent, false);
    // attachToParent true needs a non-null parent. addView runs before bind, so a failed lookup
    // leaves the root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs 23 id lookups below rootView in the order listed, with headerLayout taken from rootView
   * between topBar and leftImage instead of being looked up. Each lookup stores its id before
   * searching, so a null result breaks out of the labeled block with id naming that view, and no
   * later view is checked.
   */
  @NonNull
  public static VcoinActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.billTv;
      TextView billTv = ViewBindings.findChildViewById(rootView, id);
      if (billTv == null) {
        break missingId;
      }

      id = R.id.coinText;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // eventTv is typed RTextView; a plain TextView under R.id.eventTv would be found but fail
      // the assignment with ClassCastException, not the missing-view error.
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

      id = R.id.cardLayout;
      RConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.luckyDrawView;
      LuckyDrawView luckyDrawView = ViewBindings.findChildViewById(rootView, id);
      if (luckyDrawView == null) {
        break missingId;
      }

      id = R.id.scrollingText;
      ScrollingTextView scrollingText = ViewBindings.findChildViewById(rootView, id);
      if (scrollingText == null) {
        break missingId;
      }

      id = R.id.listLayout;
      ConstraintLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.rollingText;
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

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.header;
      VooHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // No lookup is made here, because findChildViewById looks only at descendants of rootView.
      // The root is cast and reused, so a root of another class throws ClassCastException at this
      // point, after 19 lookups and before leftImage is searched.
      ConstraintLayout headerLayout = (ConstraintLayout) rootView;

      id = R.id.leftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.rightImage;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Example: a layout whose bottom part carries the id bottomLayout instead of bottomContainer
      // passes the first 22 lookups. It fails here with the message ending
      // com.lanterix.club:id/bottomContainer.
      id = R.id.bottomContainer;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // rootView and headerLayout are passed as the same object. Arguments must stay in
      // constructor order, since many share a type, such as the five ConstraintLayout ones and the
      // four plain TextView ones, and a swap still compiles.
      return new VcoinActivityBinding((ConstraintLayout) rootView, appBar, billTv, coinText,
          collapsingToolbar, iconImage, eventTv, giftTv, cardLayout, badgeImage,
          luckyDrawView, scrollingText, listLayout, rollingText, recyclerView, redeemTv,
          refreshLayout, statusBar, header, topBar, headerLayout, leftImage, rightImage,
          footerLayout, bottomLayout);
    }
    // getResourceName gives the package:type/name form for the message, for example
    // com.lanterix.club:id/appBar.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a screen calling inflate fails at that call, with no
    // compile-time prompt, if any of the 23 views is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
