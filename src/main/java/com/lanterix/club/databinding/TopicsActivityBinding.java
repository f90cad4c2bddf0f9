/*
 * Binds the topics_activity layout to 21 typed, final view references so callers need no
 * findViewById of their own. Either inflate overload builds the tree from R.layout.topics_activity
 * and passes its root to bind. bind looks up each required child by id in a fixed order, stops at
 * the first one not found and throws with that id's resource name. When all are found, bind casts
 * the root to ConstraintLayout and hands everything to the constructor, whose fields never change
 * afterwards. getRoot returns that root for the host to attach.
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
import com.ruffian.library.widget.RImageView;
import com.lanterix.club.R;
import com.lanterix.club.view.MarqueeTextView;
import com.lanterix.club.widget.shapeImageView.ShapeImageView;

public final class TopicsActivityBinding implements ViewBinding {
  /**
   * The top-level view of the inflated layout, the same object bind received; getRoot returns it,
   * and bind makes no id lookup for it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RConstraintLayout headerLayout;

  @NonNull
  public final MarqueeTextView marqueeText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final RImageView firstImage;

  @NonNull
  public final RImageView secondImage;

  @NonNull
  public final RImageView thirdImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageFilterView filterImage;

  @NonNull
  public final ShapeImageView shapeImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView publishIv;

  /**
   * Assigns each argument to its field as given, with no lookup or null check. bind is the path
   * that confirms every view exists before calling this, so a direct caller must supply views from
   * a matching layout itself.
   */
  public TopicsActivityBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull RConstraintLayout headerLayout,
      @NonNull MarqueeTextView marqueeText, @NonNull ImageView image, @NonNull TextView text,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull RImageView firstImage, @NonNull RImageView secondImage,
      @NonNull RImageView thirdImage, @NonNull TextView titleText,
      @NonNull ImageFilterView filterImage, @NonNull ShapeImageView shapeImage,
      @NonNull RecyclerView recyclerView, @NonNull ImageView backImage, @NonNull TextView nameText,
      @NonNull TextView timeText, @NonNull LinearLayout tagsLayout, @NonNull ViewPager viewPager, @NonNull ImageView publishIv) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.headerLayout = headerLayout;
    this.marqueeText = marqueeText;
    this.image = image;
    this.text = text;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.titleText = titleText;
    this.filterImage = filterImage;
    this.shapeImage = shapeImage;
    this.recyclerView = recyclerView;
    this.backImage = backImage;
    this.nameText = nameText;
    this.timeText = timeText;
    this.tagsLayout = tagsLayout;
    this.viewPager = viewPager;
    this.publishIv = publishIv;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to be resolved against, and
   * nothing is attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static TopicsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lets the inflater build LayoutParams of the parent's type from the root's
    // layout_ attributes. attachToRoot stays false so that the addView below is the only
    // attachment and the returned view is the inflated root, not parent.
    View root = inflater.inflate(R.layout.topics_activity, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView; with false, a
    // null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing view throws while the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Looks up 21 children in a fixed order with ViewBindings.findChildViewById, which searches
   * below rootView and gives null when rootView is not a ViewGroup. Each lookup stores its id
   * first, and a null result leaves the labeled block, so the throw below names the first missing
   * view; later views go unchecked. rootView must itself be a ConstraintLayout, or the final cast
   * throws ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static TopicsActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Any failed lookup breaks past the constructor call to the throw; the only normal exit is the
    // return inside the block.
    missingId: {
      id = R.id.appBar;
      // Views are matched by id only, and the declared type is checked on assignment, so a view of
      // another class under this id throws ClassCastException rather than the missing-view error.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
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

      id = R.id.marqueeText;
      MarqueeTextView marqueeText = ViewBindings.findChildViewById(rootView, id);
      if (marqueeText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.firstImage;
      RImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      RImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.thirdImage;
      RImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.filterImage;
      ImageFilterView filterImage = ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }

      id = R.id.shapeImage;
      ShapeImageView shapeImage = ViewBindings.findChildViewById(rootView, id);
      if (shapeImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tagsLayout;
      LinearLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // If only publishIv is absent, the 20 lookups before it succeed, id ends as R.id.publishIv,
      // and the message reads Missing required view with ID: com.lanterix.club:id/publishIv.
      id = R.id.publishIv;
      ImageView publishIv = ViewBindings.findChildViewById(rootView, id);
      if (publishIv == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several share a type, such as
      // image and backImage, so a swap still compiles but fills the wrong fields.
      return new TopicsActivityBinding((ConstraintLayout) rootView, appBar, collapsingToolbar,
          headerLayout, marqueeText, image, text, contentLayout, bottomLayout, firstImage,
          secondImage, thirdImage, titleText, filterImage, shapeImage, recyclerView, backImage,
          nameText, timeText, tagsLayout, viewPager, publishIv);
    }
    // getResourceName gives the package:type/name form for the message, for example
    // com.lanterix.club:id/appBar.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of inflate and bind get no compile-time prompt to
    // handle a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
