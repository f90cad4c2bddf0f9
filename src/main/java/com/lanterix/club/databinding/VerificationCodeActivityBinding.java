/*
 * Wires a tree under a ConstraintLayout root to typed fields: a title, a subtitle, six RCheckBox
 * views, a MyEditText input, an icon and two more texts. inflate builds the tree and calls bind,
 * which first casts the root and then finds twelve views by id in a fixed order. A missing view
 * ends bind with a NullPointerException naming its id. contentLayout is the root itself, not a
 * separate child.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RCheckBox;
import com.lanterix.club.R;
import com.lanterix.club.mvvm.ui.login.MyEditText;

public final class VerificationCodeActivityBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled by bind with the cast root, so this is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * checkBox1 to checkBox6 are looked up from check_box_1 to check_box_6 in that order, so when
   * several are missing the lowest number is the one reported.
   */
  @NonNull
  public final RCheckBox checkBox1;

  @NonNull
  public final RCheckBox checkBox2;

  @NonNull
  public final RCheckBox checkBox3;

  @NonNull
  public final RCheckBox checkBox4;

  @NonNull
  public final RCheckBox checkBox5;

  @NonNull
  public final RCheckBox checkBox6;

  @NonNull
  public final MyEditText codeInput;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView hintText;

  /**
   * Plain assignment with no checks; many parameters share a type, so a swapped argument compiles
   * silently and the order must follow the fields.
   */
  public VerificationCodeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull RCheckBox checkBox1, @NonNull RCheckBox checkBox2,
      @NonNull RCheckBox checkBox3, @NonNull RCheckBox checkBox4, @NonNull RCheckBox checkBox5,
      @NonNull RCheckBox checkBox6, @NonNull MyEditText codeInput, @NonNull ImageView iconImage,
      @NonNull TextView timerText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.checkBox5 = checkBox5;
    this.checkBox6 = checkBox6;
    this.codeInput = codeInput;
    this.iconImage = iconImage;
    this.timerText = timerText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects; the
    // parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.verification_code_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationCodeActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails at once with
      // ClassCastException rather than being reported as a missing view.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.check_box_1;
      RCheckBox checkBox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = R.id.check_box_2;
      RCheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.check_box_3;
      RCheckBox checkBox3 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox3 == null) {
        break missingId;
      }

      id = R.id.check_box_4;
      RCheckBox checkBox4 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox4 == null) {
        break missingId;
      }

      id = R.id.check_box_5;
      RCheckBox checkBox5 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox5 == null) {
        break missingId;
      }

      id = R.id.check_box_6;
      RCheckBox checkBox6 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox6 == null) {
        break missingId;
      }

      id = R.id.code_input;
      MyEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      // The iconImage field is filled from verification_icon_image, an id that differs from the
      // field name, so match by this id when editing the layout.
      id = R.id.verification_icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.timer_text;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root is cast again and passed twice, as rootView and as contentLayout, so both fields
      // receive the same object.
      return new VerificationCodeActivityBinding((ConstraintLayout) rootView, contentLayout,
          titleText, subtitleText, checkBox1, checkBox2, checkBox3, checkBox4, checkBox5, checkBox6,
          codeInput, iconImage, timerText, hintText);
    }
    // Reached only by a break, with id still holding the id that failed; getResourceName gives its
    // package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
