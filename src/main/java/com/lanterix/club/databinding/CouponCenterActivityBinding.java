/*
 * Resolves the nine child views of coupon_center_activity into final fields. inflate builds the
 * layout and passes its root to bind, and bind searches the ids in declaration order. It returns
 * the binding only when every view exists, and otherwise throws with the name of the first missing
 * id. The class keeps no other state.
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

import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanterix.club.R;
import com.lanterix.club.view.TopBar;

/**
 * Typed, non-null references to the views of R.layout.coupon_center_activity. Instances come only
 * from bind, after every view is found.
 * headerLayout, leftButton and leftIcon are the coupon-type filter (channel) button, its label and
 * arrow; rightLayout, rightButton and rightIcon are the store filter button, its label and arrow.
 */
public final class CouponCenterActivityBinding implements ViewBinding {
  /**
   * This field holds the view passed to bind after it is cast, so the layout's top element must be
   * a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final RTextView leftButton;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final RTextView rightButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TopBar topBar;

  /**
   * The constructor takes the views positionally without checking them, so bind alone decides
   * which view goes into which field.
   */
  public CouponCenterActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView leftIcon,
      @NonNull RTextView leftButton, @NonNull ConstraintLayout rightLayout,
      @NonNull ImageView rightIcon, @NonNull RTextView rightButton,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TopBar topBar) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.leftIcon = leftIcon;
    this.leftButton = leftButton;
    this.rightLayout = rightLayout;
    this.rightIcon = rightIcon;
    this.rightButton = rightButton;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is neither attached nor given a parent's layout params.
   */
  @NonNull
  public static CouponCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the parent's addView is called on
   * it directly.
   */
  @NonNull
  public static CouponCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false builds suitable layout params while leaving the attach
    // to the explicit addView step.
    View root = inflater.inflate(R.layout.coupon_center_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind returns only a fully populated binding, because any missing id stops the search and
   * raises an exception.
   */
  @NonNull
  public static CouponCenterActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The header filter container is looked up under id headerLayout_077, a name that differs
      // from its field.
      id = R.id.headerLayout_077;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.leftButton;
      RTextView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      ConstraintLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.rightButton;
      RTextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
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

      id = R.id.topBar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // A non-ConstraintLayout root fails here with ClassCastException after all nine lookups have
      // succeeded.
      return new CouponCenterActivityBinding((ConstraintLayout) rootView, headerLayout, leftIcon,
          leftButton, rightLayout, rightIcon, rightButton, recyclerView, refreshLayout,
          topBar);
    }
    // For example, if recyclerView is missing, id still equals R.id.recyclerView, and the
    // exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
