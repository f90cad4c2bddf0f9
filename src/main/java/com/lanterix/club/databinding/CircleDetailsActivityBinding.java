/*
 * Binds the circle details screen, a ConstraintLayout root that holds an app bar, a collapsing
 * toolbar, a header, a cover image and avatars, title and count texts, a pager, a list and a
 * publish icon. Either inflate overload inflates the circle_details_activity layout and then calls
 * bind, so inflated and externally created roots go through the same checks. Bind resolves all
 * eighteen children by id in one fixed order. It returns the binding only when every child is
 * found; otherwise it throws a NullPointerException naming the first id that is missing.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.lanterix.club.R;
import com.lanterix.club.view.MarqueeTextView;
import com.lanterix.club.widget.shapeImageView.ShapeImageView;

public final class CircleDetailsActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MarqueeTextView titleMarqueeText;

  @NonNull
  public final ImageFilterView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final RTextView actionButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ShapeImageView shapeAvatarImage;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final RConstraintLayout headerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView publishIv;

  /**
   * The parameter order differs from the order in which the fields are declared, so a caller must
   * match arguments by position to this signature. For example, headerLayout is the fourth
   * argument even though its field is declared near the end.
   */
  public CircleDetailsActivityBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull RConstraintLayout headerLayout,
      @NonNull MarqueeTextView titleMarqueeText, @NonNull TextView titleText, @NonNull RTextView actionButton,
      @NonNull ImageView coverImage, @NonNull TextView nameText,
      @NonNull ImageFilterView avatarImage, @NonNull ShapeImageView shapeAvatarImage, @NonNull
      RecyclerView recyclerView, @NonNull ImageView closeImage,
      @NonNull TextView timeText, @NonNull TextView countText, @NonNull
      LinearLayout contentLayout, @NonNull ViewPager viewPager, @NonNull ImageView publishIv) {
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.headerLayout = headerLayout;
    this.titleMarqueeText = titleMarqueeText;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.coverImage = coverImage;
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.shapeAvatarImage = shapeAvatarImage;
    this.recyclerView = recyclerView;
    this.closeImage = closeImage;
    this.timeText = timeText;
    this.countText = countText;
    this.contentLayout = contentLayout;
    this.viewPager = viewPager;
    this.publishIv = publishIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CircleDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that passes no parent and no attachment, so the returned root has no layout
    // params from a parent and is not in any view hierarchy until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent is used only to build the
    // root's layout params. Attaching happens in the next step, so the root is parented before
    // bind runs.
    View root = inflater.inflate(R.layout.circle_details_activity, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because it is dereferenced here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleDetailsActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order listed, and each missing child breaks out at once. If both
    // titleText and publishIv are absent, the message names titleText, because its lookup comes
    // earlier and later lookups never run.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // so every id checked here must belong to a descendant of rootView.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.titleMarqueeText;
      MarqueeTextView titleMarqueeText = ViewBindings.findChildViewById(rootView, id);
      if (titleMarqueeText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      RTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ImageFilterView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.shapeAvatarImage;
      ShapeImageView shapeAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (shapeAvatarImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.closeImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.publishIv;
      ImageView publishIv = ViewBindings.findChildViewById(rootView, id);
      if (publishIv == null) {
        break missingId;
      }

      // Values are passed in constructor order, which is not the lookup order. Swapping two
      // arguments of the same type, such as timeText and countText, would still compile but would
      // bind the wrong views.
      return new CircleDetailsActivityBinding((ConstraintLayout) rootView, appBarLayout,
          collapsingToolbar, headerLayout, titleMarqueeText, titleText, actionButton, coverImage,
          nameText,  avatarImage, shapeAvatarImage, recyclerView, closeImage,
          timeText, countText, contentLayout, viewPager, publishIv);
    }
    // Only reachable by a break from the block above, so id is always the first id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
