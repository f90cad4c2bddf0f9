/*
 * Binds the post editor layout. Its ConstraintLayout root holds a TopBar, a rich-text editor,
 * toolbar and action buttons, a media RecyclerView, and location and circle rows. inflate builds
 * the tree and hands it to bind, which looks up twenty-six child views one by one and, at the
 * first absent id, throws with that id's resource name. formLayout is not looked up: bind sets it
 * to the root itself, so in a binding from bind it and rootView are the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.lanterix.club.view.TopBar;
import com.lanterix.club.view.postEdit.VpRichEditText;
import com.yalantis.ucrop.R;

public final class NewPostActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView avatarImage;

  @NonNull
  public final ImageView emojiButton;

  @NonNull
  public final ImageView photoButton;

  @NonNull
  public final ConstraintLayout locationLayout;

  @NonNull
  public final RTextView cancelButton;

  /**
   * The editor is the project's own VpRichEditText type, so the view declared under this id in the
   * layout must be that class or a subclass, or the lookup fails with ClassCastException.
   */
  @NonNull
  public final VpRichEditText contentEditor;

  @NonNull
  public final RTextView draftButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final RTextView topicButton;

  @NonNull
  public final ConstraintLayout mediaLayout;

  /**
   * Typed as plain View, so any widget class placed under this id satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RTextView publishButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RTextView saveButton;

  @NonNull
  public final TopBar topBar;

  /**
   * Filled from the root itself by bind, not from an id lookup, so it is never a separate child
   * view there.
   */
  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final ImageView cancelCircleIv;

  @NonNull
  public final ImageView cancelLocationTvIv;

  @NonNull
  public final TextView reuploadTv;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final TextView friendTv;

  @NonNull
  public final ConstraintLayout circleCL;

  @NonNull
  public final ConstraintLayout locationCL;

  @NonNull
  public final TextView imageHintView;

  @NonNull
  public final TextView locationTv;

  /**
   * Parameters are positional and many share a type. A reordered call still compiles but binds the
   * wrong views, so keep this order in step with the call at the end of bind, where formLayout
   * sits between topBar and cancelCircleIv.
   */
  public NewPostActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView avatarImage, @NonNull ImageView emojiButton,
      @NonNull ImageView photoButton, @NonNull ConstraintLayout locationLayout,
      @NonNull RTextView cancelButton, @NonNull VpRichEditText contentEditor,
      @NonNull RTextView draftButton, @NonNull TextView countText,
      @NonNull ConstraintLayout toolbarLayout, @NonNull RTextView topicButton,
      @NonNull ConstraintLayout mediaLayout, @NonNull View dividerView,
      @NonNull RecyclerView recyclerView, @NonNull RTextView publishButton,
      @NonNull NestedScrollView scrollView, @NonNull RTextView saveButton,
      @NonNull TopBar topBar, @NonNull ConstraintLayout formLayout,
      @NonNull ImageView cancelCircleIv, @NonNull ImageView cancelLocationTvIv, @NonNull TextView reuploadTv, @NonNull TextView tagTv, @NonNull TextView friendTv, @NonNull ConstraintLayout circleCL, @NonNull ConstraintLayout locationCL, @NonNull TextView imageHintView, @NonNull TextView locationTv) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.emojiButton = emojiButton;
    this.photoButton = photoButton;
    this.locationLayout = locationLayout;
    this.cancelButton = cancelButton;
    this.contentEditor = contentEditor;
    this.draftButton = draftButton;
    this.countText = countText;
    this.toolbarLayout = toolbarLayout;
    this.topicButton = topicButton;
    this.mediaLayout = mediaLayout;
    this.dividerView = dividerView;
    this.recyclerView = recyclerView;
    this.publishButton = publishButton;
    this.scrollView = scrollView;
    this.saveButton = saveButton;
    this.topBar = topBar;
    this.formLayout = formLayout;
    this.cancelCircleIv = cancelCircleIv;
    this.cancelLocationTvIv = cancelLocationTvIv;
    this.reuploadTv = reuploadTv;
    this.tagTv = tagTv;
    this.friendTv = friendTv;
    this.circleCL = circleCL;
    this.locationCL = locationCL;
    this.imageHintView = imageHintView;
    this.locationTv = locationTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewPostActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewPostActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The unqualified R in this file is the imported com.yalantis.ucrop.R, so this layout id and
    // the ids in the first seventeen lookups are read from that class.
    View root = inflater.inflate(R.layout.new_post_activity, parent, false);
    // attachToRoot is false above, so attaching happens only here. attachToParent true with a null
    // parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewPostActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves id at the failed lookup and skips the return. For example, if tagTv is
    // missing, the twenty earlier lookups have succeeded, the five after it are never tried, and
    // the message names tagTv.
    missingId: {
      id = R.id.avatarImage;
      // findChildViewById searches the root's descendants and returns null on no match, which
      // triggers the break. Its generic result is cast to the variable's type, so a view of
      // another class under this id throws ClassCastException instead.
      ImageFilterView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.emojiButton;
      ImageView emojiButton = ViewBindings.findChildViewById(rootView, id);
      if (emojiButton == null) {
        break missingId;
      }

      id = R.id.photoButton;
      ImageView photoButton = ViewBindings.findChildViewById(rootView, id);
      if (photoButton == null) {
        break missingId;
      }

      id = R.id.locationLayout;
      ConstraintLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.cancelButton_11a;
      RTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.contentEditor;
      VpRichEditText contentEditor = ViewBindings.findChildViewById(rootView, id);
      if (contentEditor == null) {
        break missingId;
      }

      id = R.id.draftButton;
      RTextView draftButton = ViewBindings.findChildViewById(rootView, id);
      if (draftButton == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.topicButton;
      RTextView topicButton = ViewBindings.findChildViewById(rootView, id);
      if (topicButton == null) {
        break missingId;
      }

      id = R.id.mediaLayout;
      ConstraintLayout mediaLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaLayout == null) {
        break missingId;
      }

      id = R.id.divider_3a9;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.publishButton;
      RTextView publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.saveButton_51d;
      RTextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // From here on, ids are taken from com.lanterix.club.R by full name, because the short name
      // R in this file points at the imported library class.
      id = com.lanterix.club.R.id.cancelCircleIv;
      ImageView cancelCircleIv = ViewBindings.findChildViewById(rootView, id);
      if (cancelCircleIv == null) {
        break missingId;
      }

      id = com.lanterix.club.R.id.cancelLocationTvIv;
      ImageView cancelLocationTvIv = ViewBindings.findChildViewById(rootView, id);
      if (cancelLocationTvIv == null) {
        break missingId;
      }

      id = com.lanterix.club.R.id.reuploadTv;
      TextView reuploadTv = ViewBindings.findChildViewById(rootView, id);
      if (reuploadTv == null) {
        break missingId;
      }

      id = com.lanterix.club.R.id.tagTv;
      TextView tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      id = com.lanterix.club.R.id.friendTv;
      TextView friendTv = ViewBindings.findChildViewById(rootView, id);
      if (friendTv == null) {
        break missingId;
      }

      id = com.lanterix.club.R.id.circleCL;
      ConstraintLayout circleCL = ViewBindings.findChildViewById(rootView, id);
      if (circleCL == null) {
        break missingId;
      }

      id = com.lanterix.club.R.id.locationCL;
      ConstraintLayout locationCL = ViewBindings.findChildViewById(rootView, id);
      if (locationCL == null) {
        break missingId;
      }

      id = com.lanterix.club.R.id.imageHintView;
      TextView imageHintView = ViewBindings.findChildViewById(rootView, id);
      if (imageHintView == null) {
        break missingId;
      }

      id = com.lanterix.club.R.id.locationTv;
      TextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      // The root view is also bound under its own id.
      ConstraintLayout formLayout = (ConstraintLayout) rootView;

      // This cast, like the one for formLayout, throws ClassCastException if the layout root is
      // not a ConstraintLayout. Both casts yield the same reference.
      return new NewPostActivityBinding((ConstraintLayout) rootView, avatarImage, emojiButton,
          photoButton, locationLayout, cancelButton, contentEditor, draftButton, countText,
          toolbarLayout, topicButton, mediaLayout, dividerView, recyclerView, publishButton,
          scrollView, saveButton, topBar, formLayout,
          cancelCircleIv, cancelLocationTvIv, reuploadTv, tagTv, friendTv, circleCL, locationCL, imageHintView, locationTv);
    }
    // getResourceName converts the failing id into its package:type/entry name, so the exception
    // names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
