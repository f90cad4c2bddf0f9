/*
 * Turns an inflated coupon_activity view tree into one object holding all of its views. Both
 * inflate overloads inflate the layout and hand the root to bind. bind looks up thirty-four views
 * by id in a fixed order. It returns a binding only if every lookup succeeds, and otherwise throws
 * with the resource name of the first id it could not find. The object keeps no state beyond its
 * final fields, so a caller usually creates it once per inflated layout and reads views from it
 * afterwards.
 */
package com.lanterix.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.lanterix.club.R;
import com.lanterix.club.view.AutoHeightViewPager;
import com.lanterix.club.view.TopBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Typed references to the views of R.layout.coupon_activity. Every field is final and non-null. An
 * instance exists only after bind has found each required view, so callers need no null checks.
 * getTv (id get_tv) is the claim button, divider3 (id line3) the rule above the products row,
 * products_tv1 that row's label and products_tv the link that opens the products popup.
 */
public final class CouponActivityBinding implements ViewBinding {
  /**
   * This is the exact view given to bind, cast to ConstraintLayout, so the layout's top element
   * must be a ConstraintLayout. getRoot returns this field, which is what an activity would pass
   * to setContentView.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView detailText1;

  @NonNull
  public final TextView detailText2;

  @NonNull
  public final TextView detailText3;

  /**
   * This field is filled from id actionButton_153, not from an id named actionButton, so a rename
   * in the layout must keep that id.
   */
  @NonNull
  public final RTextView actionButton;

  @NonNull
  public final TextView detailText4;

  @NonNull
  public final RConstraintLayout couponCardLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView couponIcon;

  @NonNull
  public final TextView ruleText;

  @NonNull
  public final RTextView getTv;

  @NonNull
  public final ImageFilterView bannerImage;

  /**
   * The four divider fields come from locals line1 to line4 in bind. divider1 and divider3 use ids
   * from androidx.media.R, while divider2 and divider4 use ids from the app's own R class.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  /**
   * This field is looked up under id indicator, not under a name matching the field.
   */
  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final TextView tabTitleText1;

  @NonNull
  public final TextView tabTitleText2;

  @NonNull
  public final TextView tabTitleText3;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView productsTv;

  @NonNull
  public final TextView productsTv1;

  @NonNull
  public final TextView usageText;

  @NonNull
  public final TextView validityText;

  @NonNull
  public final TextView titleText;

  /**
   * This field is looked up through com.yalantis.ucrop.R.id.scrollView, so the layout's scroll
   * view must carry that id.
   */
  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView footerText1;

  @NonNull
  public final TextView footerText2;

  @NonNull
  public final AutoHeightViewPager contentPager;

  @NonNull
  public final RConstraintLayout bottomLayout;

  /**
   * The constructor is positional and checks nothing. Many parameters share the TextView or View
   * type, so two swapped arguments in bind would still compile and bind the wrong views, and only
   * the order of arguments in bind keeps each field matched to its id.
   */
  public CouponActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountText,
      @NonNull TextView detailText1, @NonNull TextView detailText2, @NonNull TextView detailText3,
      @NonNull RTextView actionButton, @NonNull TextView detailText4,
      @NonNull RConstraintLayout couponCardLayout, @NonNull TextView statusText,
      @NonNull ImageView couponIcon, @NonNull TextView ruleText, @NonNull RTextView getTv,
      @NonNull ImageFilterView bannerImage, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4, @NonNull MagicIndicator tabIndicator,
      @NonNull TextView tabTitleText1, @NonNull TextView tabTitleText2,
      @NonNull TextView tabTitleText3, @NonNull ImageView arrowIcon, @NonNull TextView priceText,
      @NonNull TextView productsTv, @NonNull TextView productsTv1,
      @NonNull TextView usageText, @NonNull TextView validityText, @NonNull TextView titleText,
      @NonNull NestedScrollView contentScrollView, @NonNull TopBar topBar,
      @NonNull ConstraintLayout headerLayout, @NonNull TextView footerText1,
      @NonNull TextView footerText2, @NonNull AutoHeightViewPager contentPager,
      @NonNull RConstraintLayout bottomLayout) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.detailText1 = detailText1;
    this.detailText2 = detailText2;
    this.detailText3 = detailText3;
    this.actionButton = actionButton;
    this.detailText4 = detailText4;
    this.couponCardLayout = couponCardLayout;
    this.statusText = statusText;
    this.couponIcon = couponIcon;
    this.ruleText = ruleText;
    this.getTv = getTv;
    this.bannerImage = bannerImage;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.tabIndicator = tabIndicator;
    this.tabTitleText1 = tabTitleText1;
    this.tabTitleText2 = tabTitleText2;
    this.tabTitleText3 = tabTitleText3;
    this.arrowIcon = arrowIcon;
    this.priceText = priceText;
    this.productsTv = productsTv;
    this.productsTv1 = productsTv1;
    this.usageText = usageText;
    this.validityText = validityText;
    this.titleText = titleText;
    this.contentScrollView = contentScrollView;
    this.topBar = topBar;
    this.headerLayout = headerLayout;
    this.footerText1 = footerText1;
    this.footerText2 = footerText2;
    this.contentPager = contentPager;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static CouponActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the parent's addView is called directly
   * on it.
   */
  @NonNull
  public static CouponActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater while passing false lets it build layout params suited to
    // that parent without attaching yet. Attaching happens in a separate step just below, so both
    // paths reach bind with the same root.
    View root = inflater.inflate(R.layout.coupon_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any required view is absent, so a layout change surfaces here as soon as the
    // binding is created.
    return bind(root);
  }

  /**
   * Works on any already inflated view tree whose root is a ConstraintLayout. The result is either
   * a complete binding or an exception, never a partial binding.
   */
  @NonNull
  public static CouponActivityBinding bind(@NonNull View rootView) {
    // id is reassigned just before each lookup. When a lookup fails, id still holds the id that
    // failed, which the error path after the block reads.
    int id;
    // Any null lookup breaks out of this labeled block and skips the constructor call. Control
    // then falls to the code that throws, so reaching the return means all thirty-four views were
    // found.
    missingId: {
      id = R.id.amountText;
      // ViewBindings.findChildViewById searches the root's descendants, and it returns null when
      // the root is not a ViewGroup or no descendant has the id.
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.detailText1;
      TextView detailText1 = ViewBindings.findChildViewById(rootView, id);
      if (detailText1 == null) {
        break missingId;
      }

      id = R.id.detailText2;
      TextView detailText2 = ViewBindings.findChildViewById(rootView, id);
      if (detailText2 == null) {
        break missingId;
      }

      id = R.id.detailText3;
      TextView detailText3 = ViewBindings.findChildViewById(rootView, id);
      if (detailText3 == null) {
        break missingId;
      }

      id = R.id.actionButton_153;
      RTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.detailText4;
      TextView detailText4 = ViewBindings.findChildViewById(rootView, id);
      if (detailText4 == null) {
        break missingId;
      }

      id = R.id.couponCardLayout;
      RConstraintLayout couponCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponCardLayout == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.couponIcon;
      ImageView couponIcon = ViewBindings.findChildViewById(rootView, id);
      if (couponIcon == null) {
        break missingId;
      }

      id = R.id.ruleText;
      TextView ruleText = ViewBindings.findChildViewById(rootView, id);
      if (ruleText == null) {
        break missingId;
      }

      id = R.id.get_tv;
      RTextView getTv = ViewBindings.findChildViewById(rootView, id);
      if (getTv == null) {
        break missingId;
      }

      id = R.id.bannerImage;
      ImageFilterView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      // This lookup resolves line1 through androidx.media.R rather than the app's R class, and the
      // result is stored as divider1.
      id = androidx.media.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // The same applies to line3, which becomes divider3, the rule above the products row.
      id = androidx.media.R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.tabTitleText1;
      TextView tabTitleText1 = ViewBindings.findChildViewById(rootView, id);
      if (tabTitleText1 == null) {
        break missingId;
      }

      id = R.id.tabTitleText2;
      TextView tabTitleText2 = ViewBindings.findChildViewById(rootView, id);
      if (tabTitleText2 == null) {
        break missingId;
      }

      id = R.id.tabTitleText3;
      TextView tabTitleText3 = ViewBindings.findChildViewById(rootView, id);
      if (tabTitleText3 == null) {
        break missingId;
      }

      id = R.id.arrowIcon_40e;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.products_tv;
      TextView productsTv = ViewBindings.findChildViewById(rootView, id);
      if (productsTv == null) {
        break missingId;
      }

      id = R.id.products_tv1;
      TextView productsTv1 = ViewBindings.findChildViewById(rootView, id);
      if (productsTv1 == null) {
        break missingId;
      }

      id = R.id.usageText;
      TextView usageText = ViewBindings.findChildViewById(rootView, id);
      if (usageText == null) {
        break missingId;
      }

      id = R.id.validityText;
      TextView validityText = ViewBindings.findChildViewById(rootView, id);
      if (validityText == null) {
        break missingId;
      }

      id = R.id.titleText_46b;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This view is looked up through the ucrop library's R class, and it becomes
      // contentScrollView.
      id = com.yalantis.ucrop.R.id.scrollView;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.headerLayout_563;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.footerText1;
      TextView footerText1 = ViewBindings.findChildViewById(rootView, id);
      if (footerText1 == null) {
        break missingId;
      }

      id = R.id.footerText2;
      TextView footerText2 = ViewBindings.findChildViewById(rootView, id);
      if (footerText2 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      AutoHeightViewPager contentPager = ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      id = R.id.bottomLayout_5f2;
      RConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even though
      // every child lookup succeeded. The argument order must follow the constructor's parameter
      // order exactly.
      return new CouponActivityBinding((ConstraintLayout) rootView, amountText, detailText1,
          detailText2, detailText3, actionButton, detailText4, couponCardLayout, statusText,
          couponIcon, ruleText, getTv, bannerImage, line1, line2, line3, line4, tabIndicator,
          tabTitleText1, tabTitleText2, tabTitleText3, arrowIcon, priceText, productsTv, productsTv1,
          usageText, validityText, titleText, contentScrollView, topBar, headerLayout, footerText1,
          footerText2, contentPager, bottomLayout);
    }
    // For example, if the first four lookups succeed and the fifth finds nothing, id equals
    // R.id.actionButton_153. The message then carries that resource's full name, so it points at
    // the missing view without a stack of null checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
