/*
 * Links the views of the group_activity layout to typed fields so an activity can reach them
 * without its own lookups. Both inflate overloads end in bind. bind finds six required descendants
 * in a fixed order and passes them, with the root, to the constructor. bind can also be called on
 * a view inflated elsewhere. The instance only keeps references, and the views stay in the
 * hierarchy they were inflated into.
 */
package com.lanterix.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lanterix.club.R;
import com.lanterix.club.view.TopBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class GroupActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final View divider;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView emptyText;

  public GroupActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull MagicIndicator tabIndicator, @NonNull View divider, @NonNull TopBar topBar,
      @NonNull ViewPager viewPager, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.tabIndicator = tabIndicator;
    this.divider = divider;
    this.topBar = topBar;
    this.viewPager = viewPager;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout parameters for the root from a container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the inflater use parent to build the root's layout
    // parameters while still returning the layout's own top view rather than parent. The addView
    // below then does the attaching only on request.
    View root = inflater.inflate(R.layout.group_activity, parent, false);
    // If this flag is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores id before its lookup, so a break leaves id on the view that was not
      // found, such as title_text if the first lookup returns null. The result is cast to the
      // local's type, so an element with the right id but another class throws ClassCastException
      // instead.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all six lookups succeeded.
      // titleText and emptyText share a type, so swapping them in this call would still compile.
      return new GroupActivityBinding((ConstraintLayout) rootView, titleText, tabIndicator, divider,
          topBar, viewPager, emptyText);
    }
    // For example "com.lanterix.club:id/tab_indicator" when the tab indicator is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
