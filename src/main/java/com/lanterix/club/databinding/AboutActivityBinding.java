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

import com.ruffian.library.widget.RTextView;
import com.lanterix.club.R;
import com.lanterix.club.view.TopBar;

/**
 * Binds about_activity. The root must be a ConstraintLayout, because bind casts it after the
 * lookups. The activity's click handler compares the ids: agreementTv (the privacy policy),
 * cacheSizeTv (the cache size) and versionTv (the version).
 */
public final class AboutActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView versionTv;

  @NonNull
  public final ImageView appTitleImg;

  @NonNull
  public final ImageView appVersion;

  @NonNull
  public final RTextView agreementTv;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final View view;

  @NonNull
  public final RTextView cacheSizeTv;

  public AboutActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView versionTv,
      @NonNull ImageView appTitleImg, @NonNull ImageView appVersion,
      @NonNull RTextView agreementTv, @NonNull TopBar topBar, @NonNull View view,
      @NonNull RTextView cacheSizeTv) {
    this.rootView = rootView;
    this.versionTv = versionTv;
    this.appTitleImg = appTitleImg;
    this.appVersion = appVersion;
    this.agreementTv = agreementTv;
    this.topBar = topBar;
    this.view = view;
    this.cacheSizeTv = cacheSizeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in declaration order, versionTv through cacheSizeTv. The root is cast only after all
   * seven are found, so an absent view is reported before a wrong root type causes a
   * ClassCastException.
   */
  @NonNull
  public static AboutActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.versionTv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      id = R.id.appTitleImg;
      ImageView appTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (appTitleImg == null) {
        break missingId;
      }

      id = R.id.appVersion;
      ImageView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.agreementTv;
      RTextView agreementTv = ViewBindings.findChildViewById(rootView, id);
      if (agreementTv == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.cacheSizeTv;
      RTextView cacheSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (cacheSizeTv == null) {
        break missingId;
      }

      return new AboutActivityBinding((ConstraintLayout) rootView, versionTv, appTitleImg, appVersion,
          agreementTv, topBar, view, cacheSizeTv);
    }
    // getResourceName turns the failed integer ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and gives no parent for its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when a parent is given; attaching is done by addView
    // below. A true flag with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.about_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the inflated root, not parent, so the lookups stay inside this layout.
    return bind(root);
  }
}
