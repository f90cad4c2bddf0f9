/*
 * Wires a tree under a ConstraintLayout root to typed fields: a TopBar, three divider views, a
 * title and subtitle, four label texts, an RTextView action button and a footer text. inflate
 * builds the tree and hands it to bind, which finds twelve views by id in a fixed order and throws
 * a NullPointerException naming the first one missing. bottomLayout is not looked up; bind stores
 * the root there, so it and rootView are the same view.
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

import com.ruffian.library.widget.RTextView;
import com.lanterix.club.R;
import com.lanterix.club.view.TopBar;

public final class ViolationAoticeActivityBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Held as a plain View, so bind accepts whatever view class the layout puts under this id; the
   * same holds for divider2 and divider3.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView label1Text;

  @NonNull
  public final TextView label2Text;

  @NonNull
  public final TextView label3Text;

  @NonNull
  public final TextView label4Text;

  @NonNull
  public final TopBar topBar;

  /**
   * Set by bind to the root itself, so hiding or resizing it acts on the whole layout, not on a
   * bottom section.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final RTextView actionButton;

  @NonNull
  public final TextView footerText;

  /**
   * Assigns only; many parameters share a type, so the caller must keep field order. bind passes
   * the root twice, as rootView and as bottomLayout.
   */
  public ViolationAoticeActivityBinding(@NonNull ConstraintLayout rootView, @NonNull View divider1,
      @NonNull View divider2, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull View divider3, @NonNull TextView label1Text, @NonNull TextView label2Text,
      @NonNull TextView label3Text, @NonNull TextView label4Text, @NonNull TopBar topBar,
      @NonNull ConstraintLayout bottomLayout, @NonNull RTextView actionButton,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider3 = divider3;
    this.label1Text = label1Text;
    this.label2Text = label2Text;
    this.label3Text = label3Text;
    this.label4Text = label4Text;
    this.topBar = topBar;
    this.bottomLayout = bottomLayout;
    this.actionButton = actionButton;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViolationAoticeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViolationAoticeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the result as the layout root; the parent only supplies layout
    // params, and addView below attaches the view when asked, needing a non-null parent.
    View root = inflater.inflate(R.layout.violation_aotice_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViolationAoticeActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // The title and subtitle ids differ from the field names, so a search of the layout by field
      // name will not find these views; use the ids on these lines.
      id = R.id.violation_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.violation_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.label1_text;
      TextView label1Text = ViewBindings.findChildViewById(rootView, id);
      if (label1Text == null) {
        break missingId;
      }

      id = R.id.label2_text;
      TextView label2Text = ViewBindings.findChildViewById(rootView, id);
      if (label2Text == null) {
        break missingId;
      }

      id = R.id.label3_text;
      TextView label3Text = ViewBindings.findChildViewById(rootView, id);
      if (label3Text == null) {
        break missingId;
      }

      id = R.id.label4_text;
      TextView label4Text = ViewBindings.findChildViewById(rootView, id);
      if (label4Text == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Cast after the first ten lookups: a missing view among those is reported as a
      // NullPointerException first, otherwise a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.violation_action_button;
      RTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.violation_footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // rootView_ fills both the first argument and the twelfth, the bottomLayout slot.
      return new ViolationAoticeActivityBinding(rootView_, divider1, divider2, titleText,
          subtitleText, divider3, label1Text, label2Text, label3Text, label4Text, topBar, rootView_,
          actionButton, footerText);
    }
    // Reached only through a break, with id holding the failed lookup's id; getResourceName builds
    // its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
