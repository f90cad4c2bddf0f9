/*
 * Binds the h__detail_activity layout. inflate builds the hierarchy, and bind resolves twenty-five
 * required ids below the root into typed fields. One of those ids is an included layout, which is
 * itself bound through AttentionLayoutBinding.bind. The lookups run in a fixed order, and the
 * first failure ends bind with a NullPointerException naming that id, so a returned binding has
 * every field set. The instance keeps references only, and the attach flag decides whether the new
 * root is added to a parent.
 */
package com.lanterix.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanterix.club.R;
import com.lanterix.club.mvvm.ui.im.widget.IndicatorView;
import com.lanterix.club.view.ExpandableTextView;
import com.lanterix.club.view.TopBar;
import com.lanterix.club.widget.shapeImageView.ShapeImageView;
import com.youth.banner.Banner;

/**
 * Handles for R.layout.h__detail_activity. attentionBinding holds a nested binding, not a view.
 * recyclerList is found by R.id.list, so a field name and its id can differ; rename ids only
 * together with the lookup in bind. The activity's click handler compares the ids of two more:
 * commentText (the comment entry) and likesLayout (the likers row, id likes_layout). statusButton shows the banner's page counter.
 */
public final class HDetailActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final RTextView commentText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ShapeImageView shapeImage;

  @NonNull
  public final RTextView statusButton;

  @NonNull
  public final IndicatorView dotIndicator;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout likesLayout;

  @NonNull
  public final TextView descText;

  @NonNull
  public final RImageView coverImage;

  @NonNull
  public final RImageView thumbImage;

  @NonNull
  public final RImageView iconImage;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ExpandableTextView expandableText;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final AttentionLayoutBinding attentionBinding;

  /**
   * Performs no checks of its own; only bind verifies that each argument was actually found.
   */
  public HDetailActivityBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Banner banner, @NonNull ConstraintLayout headerLayout,
      @NonNull RTextView commentText, @NonNull TextView nameText, @NonNull TextView timeText,
      @NonNull ImageView avatarImage, @NonNull ShapeImageView shapeImage,
      @NonNull RTextView statusButton, @NonNull IndicatorView dotIndicator,
      @NonNull TextView countText, @NonNull ConstraintLayout bottomLayout,
      @NonNull ConstraintLayout likesLayout, @NonNull TextView descText,
      @NonNull RImageView coverImage, @NonNull RImageView thumbImage, @NonNull RImageView iconImage,
      @NonNull ConstraintLayout footerLayout, @NonNull View divider,
      @NonNull ExpandableTextView expandableText, @NonNull LinearLayout tagLayout,
      @NonNull RecyclerView recyclerList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TopBar topBar, @NonNull AttentionLayoutBinding attentionBinding) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.banner = banner;
    this.headerLayout = headerLayout;
    this.commentText = commentText;
    this.nameText = nameText;
    this.timeText = timeText;
    this.avatarImage = avatarImage;
    this.shapeImage = shapeImage;
    this.statusButton = statusButton;
    this.dotIndicator = dotIndicator;
    this.countText = countText;
    this.bottomLayout = bottomLayout;
    this.likesLayout = likesLayout;
    this.descText = descText;
    this.coverImage = coverImage;
    this.thumbImage = thumbImage;
    this.iconImage = iconImage;
    this.footerLayout = footerLayout;
    this.divider = divider;
    this.expandableText = expandableText;
    this.tagLayout = tagLayout;
    this.recyclerList = recyclerList;
    this.refreshLayout = refreshLayout;
    this.topBar = topBar;
    this.attentionBinding = attentionBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container-derived layout parameters and leaves it
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root even when a parent is
    // given; parent still supplies its layout parameters.
    View root = inflater.inflate(R.layout.h__detail_activity, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches only the root's children and their descendants. An id
   * set on the root view itself is never matched, and a root that is not a ViewGroup fails the
   * first lookup.
   */
  @NonNull
  public static HDetailActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup so that a break leaves id on the view that failed.
      // Each result is cast to the local's declared type, so an element with the right id but
      // another class throws ClassCastException, not the missing-view error.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // R.id.commentText is the one camel-case id in this lookup list; a layout id with exactly
      // that spelling has to exist or the class does not compile.
      id = R.id.commentText;
      RTextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.shape_image;
      ShapeImageView shapeImage = ViewBindings.findChildViewById(rootView, id);
      if (shapeImage == null) {
        break missingId;
      }

      id = R.id.status_button;
      RTextView statusButton = ViewBindings.findChildViewById(rootView, id);
      if (statusButton == null) {
        break missingId;
      }

      id = R.id.dot_indicator;
      IndicatorView dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.likes_layout;
      ConstraintLayout likesLayout = ViewBindings.findChildViewById(rootView, id);
      if (likesLayout == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.cover_image;
      RImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.thumb_image;
      RImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.icon_image;
      RImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expandable_text;
      ExpandableTextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      // The ids list, refresh_layout, divider and top_bar are also looked up by other bindings.
      // Because the search is confined to this root, the same id elsewhere does not interfere.
      // Within this layout, a repeated id resolves to the first match in child order.
      id = R.id.list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The include is checked last, so its absence is reported only after the other twenty-four
      // views were found.
      id = R.id.attention_binding;
      View attentionBinding = ViewBindings.findChildViewById(rootView, id);
      if (attentionBinding == null) {
        break missingId;
      }
      // The found view is passed to AttentionLayoutBinding.bind, and only the binding it returns
      // is kept, so the raw included view is not a field here.
      AttentionLayoutBinding binding_attentionBinding = AttentionLayoutBinding.bind(attentionBinding);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // lookup succeeded. Many neighbouring parameters share a type, so a swapped argument would
      // still compile and bind the wrong view.
      return new HDetailActivityBinding((ConstraintLayout) rootView, appBar, banner, headerLayout,
          commentText, nameText, timeText, avatarImage, shapeImage, statusButton, dotIndicator,
          countText, bottomLayout, likesLayout, descText, coverImage, thumbImage, iconImage,
          footerLayout, divider, expandableText, tagLayout, recyclerList, refreshLayout, topBar,
          binding_attentionBinding);
    }
    // For example "com.lanterix.club:id/attention_binding" when the include is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
