/*
 * Binds the sixteen required child views of the message_fragment layout to final fields, either by
 * inflating that layout or by wrapping a root view the caller already has. Both inflate overloads
 * end in bind, which looks each child up in turn and builds the binding only when all are found.
 * The first missing view stops the search and is reported by an exception carrying its resource
 * name, so a layout edit that drops or renames an id fails at bind time rather than later.
 */
package com.lanterix.club.databinding;

import com.lanterix.club.R;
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
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanterix.club.view.StatusBarView;
import com.lanterix.club.view.VooHeader;

public final class MessageFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RTextView firstTextButton;

  @NonNull
  public final RTextView secondTextButton;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final VooHeader header;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  public MessageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull AppBarLayout appBar,
      @NonNull RTextView firstTextButton, @NonNull RTextView secondTextButton,
      @NonNull ImageView avatarImage, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView headerImage,
      @NonNull TextView headerTitle, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull StatusBarView statusBar,
      @NonNull VooHeader header, @NonNull ConstraintLayout emptyLayout,
      @NonNull ImageView emptyImage, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.layout = layout;
    this.appBar = appBar;
    this.firstTextButton = firstTextButton;
    this.secondTextButton = secondTextButton;
    this.avatarImage = avatarImage;
    this.collapsingToolbar = collapsingToolbar;
    this.headerLayout = headerLayout;
    this.headerImage = headerImage;
    this.headerTitle = headerTitle;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusBar = statusBar;
    this.header = header;
    this.emptyLayout = emptyLayout;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout parameters
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given; the parent only
    // supplies layout parameters, and the explicit addView below does the attaching. With
    // attachToParent true the parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.message_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sits inside this labeled block; a null result breaks out to the code after it
    // and skips the constructor, while finding all sixteen reaches the return inside.
    missingId: {
      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.firstTextButton;
      RTextView firstTextButton = ViewBindings.findChildViewById(rootView, id);
      if (firstTextButton == null) {
        break missingId;
      }

      id = R.id.secondTextButton;
      RTextView secondTextButton = ViewBindings.findChildViewById(rootView, id);
      if (secondTextButton == null) {
        break missingId;
      }

      // The field is named avatarImage but the id is avatarImage_127, and a failure message would
      // show that resource name rather than the field name.
      id = R.id.avatarImage_127;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are missing only the first is reported;
      // with both recyclerView and emptyText absent, the exception names recyclerView.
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

      id = R.id.emptyLayout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.emptyImage;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top element is not a ConstraintLayout
      // makes bind throw ClassCastException even when every child was found.
      return new MessageFragmentBinding((ConstraintLayout) rootView, layout, appBar,
          firstTextButton, secondTextButton, avatarImage, collapsingToolbar, headerLayout,
          headerImage, headerTitle, recyclerView, refreshLayout, statusBar, header, emptyLayout,
          emptyImage, emptyText);
    }
    // Here id still holds the last value set before the break, which is the view that was not
    // found; getResourceName turns it into the full package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
