/*
 * Binds the new-password layout, whose SmartRefreshLayout root holds two input rows with check
 * boxes and hint texts, a strength row, a submit button and a TopBar. inflate builds the tree and
 * passes it to bind. bind looks up all eighteen child views in a fixed order and builds the
 * binding only if every one is present. The first missing id stops the search and is reported by
 * resource name, so a returned binding has every field non-null and callers need no null checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanterix.club.view.TopBar;

public final class NewPasswordActivityBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView passwordImage;

  @NonNull
  public final REditText passwordInput;

  @NonNull
  public final RCheckBox passwordCheckBox;

  @NonNull
  public final TextView passwordHintText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ConstraintLayout confirmLayout;

  @NonNull
  public final ImageView confirmImage;

  @NonNull
  public final RTextView confirmButton;

  @NonNull
  public final REditText confirmInput;

  @NonNull
  public final RCheckBox confirmCheckBox;

  @NonNull
  public final TextView confirmHintText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RTextView submitButton;

  @NonNull
  public final ConstraintLayout strengthLayout;

  @NonNull
  public final ImageView strengthImage;

  @NonNull
  public final TextView strengthText;

  @NonNull
  public final TopBar topBar;

  /**
   * Stores the views as given, without checks. bind is the path that ensures they are all non-null
   * and all come from one root.
   */
  public NewPasswordActivityBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull TextView labelText, @NonNull ImageView passwordImage,
      @NonNull REditText passwordInput, @NonNull RCheckBox passwordCheckBox,
      @NonNull TextView passwordHintText, @NonNull TextView hintText,
      @NonNull ConstraintLayout confirmLayout, @NonNull ImageView confirmImage,
      @NonNull RTextView confirmButton, @NonNull REditText confirmInput,
      @NonNull RCheckBox confirmCheckBox, @NonNull TextView confirmHintText,
      @NonNull ConstraintLayout contentLayout, @NonNull RTextView submitButton,
      @NonNull ConstraintLayout strengthLayout, @NonNull ImageView strengthImage,
      @NonNull TextView strengthText, @NonNull TopBar topBar) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.passwordImage = passwordImage;
    this.passwordInput = passwordInput;
    this.passwordCheckBox = passwordCheckBox;
    this.passwordHintText = passwordHintText;
    this.hintText = hintText;
    this.confirmLayout = confirmLayout;
    this.confirmImage = confirmImage;
    this.confirmButton = confirmButton;
    this.confirmInput = confirmInput;
    this.confirmCheckBox = confirmCheckBox;
    this.confirmHintText = confirmHintText;
    this.contentLayout = contentLayout;
    this.submitButton = submitButton;
    this.strengthLayout = strengthLayout;
    this.strengthImage = strengthImage;
    this.strengthText = strengthText;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the parent only lends layout params.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.new_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewPasswordActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break jumps past the return to the throw, with id left at the failed lookup. For example,
    // if strengthImage is absent, the fifteen earlier lookups have run, strengthText and topBar
    // are never tried, and the message names strengthImage.
    missingId: {
      // ViewBindings.findChildViewById searches below the root and returns null when nothing
      // matches. Its generic result is cast to the variable's type, so a view of the wrong class
      // under this id fails with ClassCastException here rather than returning null.
      id = R.id.labelText_15f;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.passwordImage;
      ImageView passwordImage = ViewBindings.findChildViewById(rootView, id);
      if (passwordImage == null) {
        break missingId;
      }

      id = R.id.passwordInput_1d5;
      REditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.passwordCheckBox;
      RCheckBox passwordCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (passwordCheckBox == null) {
        break missingId;
      }

      id = R.id.passwordHintText;
      TextView passwordHintText = ViewBindings.findChildViewById(rootView, id);
      if (passwordHintText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.confirmLayout;
      ConstraintLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.confirmImage;
      ImageView confirmImage = ViewBindings.findChildViewById(rootView, id);
      if (confirmImage == null) {
        break missingId;
      }

      // confirmButton and submitButton are both RTextView, and they are told apart only by their
      // ids; swapping these ids would compile and bind the wrong views.
      id = R.id.confirmButton_38a;
      RTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirmInput;
      REditText confirmInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmInput == null) {
        break missingId;
      }

      id = R.id.confirmCheckBox;
      RCheckBox confirmCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (confirmCheckBox == null) {
        break missingId;
      }

      id = R.id.confirmHintText;
      TextView confirmHintText = ViewBindings.findChildViewById(rootView, id);
      if (confirmHintText == null) {
        break missingId;
      }

      id = R.id.contentLayout_3c7;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.submitButton_506;
      RTextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.strengthLayout;
      ConstraintLayout strengthLayout = ViewBindings.findChildViewById(rootView, id);
      if (strengthLayout == null) {
        break missingId;
      }

      id = R.id.strengthImage;
      ImageView strengthImage = ViewBindings.findChildViewById(rootView, id);
      if (strengthImage == null) {
        break missingId;
      }

      id = R.id.strengthText;
      TextView strengthText = ViewBindings.findChildViewById(rootView, id);
      if (strengthText == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Arguments are positional and many share a type, so they must follow the constructor's
      // order exactly. The cast requires the layout root to be a SmartRefreshLayout.
      return new NewPasswordActivityBinding((SmartRefreshLayout) rootView, labelText,
          passwordImage, passwordInput, passwordCheckBox, passwordHintText, hintText,
          confirmLayout, confirmImage, confirmButton, confirmInput, confirmCheckBox,
          confirmHintText, contentLayout, submitButton, strengthLayout, strengthImage,
          strengthText, topBar);
    }
    // This runs only after a break, so id is always one that was looked up and not found;
    // getResourceName gives its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
