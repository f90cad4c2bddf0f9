/*
 * Holds typed references to the views of the register_modify_pass_activity layout, whose root is a
 * SmartRefreshLayout. inflate builds the tree, optionally adds it to a parent, and calls bind.
 * bind checks thirteen ids in a fixed order, throws NullPointerException naming the first that has
 * no matching child, and otherwise passes them with the cast root to the constructor. Several
 * fields take their view from an id with a different name, so the lookups in bind are where to
 * confirm which view each field holds.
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

/**
 * The root is a SmartRefreshLayout, with 13 required child views. All fields are non-null once
 * bind returns.
 */
public final class RegisterModifyPassActivityBinding implements ViewBinding {
    @NonNull
    public final SmartRefreshLayout rootView;

    /**
     * Filled from the view with id forgotView. It is the first check in bind, so its absence is
     * reported before any other.
     */
    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final RTextView nextButton;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final ImageView iconImage;

    /**
     * firstCheckBox and secondCheckBox are both RCheckBox. They are told apart only by the ids
     * firstCheckBox and secondCheckBox.
     */
    @NonNull
    public final RCheckBox firstCheckBox;

    /**
     * Typed as REditText, so the view with id passwordEdit must be that class or a subclass, or
     * the assignment throws ClassCastException.
     */
    @NonNull
    public final REditText passwordEdit;

    @NonNull
    public final RCheckBox secondCheckBox;

    @NonNull
    public final TextView titleText;

    /**
     * Filled from the view with id otherLoginButton.
     */
    @NonNull
    public final RTextView confirmButton;

    @NonNull
    public final TopBar topBar;

    @NonNull
    public final RTextView closeButton;

    @NonNull
    public final RTextView codeButton;

    /**
     * Arguments are matched by position. With five RTextView parameters and three TextView
     * parameters, a reordering in bind's call could still compile and put views in the wrong
     * fields.
     */
    public RegisterModifyPassActivityBinding(
            @NonNull SmartRefreshLayout rootView, @NonNull TextView hintText,
            @NonNull TextView subtitleText, @NonNull RTextView nextButton,
            @NonNull ConstraintLayout containerLayout, @NonNull ImageView iconImage,
            @NonNull RCheckBox firstCheckBox, @NonNull REditText passwordEdit,
            @NonNull RCheckBox secondCheckBox, @NonNull TextView titleText,
            @NonNull RTextView confirmButton, @NonNull TopBar topBar,
            @NonNull RTextView closeButton, @NonNull RTextView codeButton) {
        this.rootView = rootView;
        this.hintText = hintText;
        this.subtitleText = subtitleText;
        this.nextButton = nextButton;
        this.containerLayout = containerLayout;
        this.iconImage = iconImage;
        this.firstCheckBox = firstCheckBox;
        this.passwordEdit = passwordEdit;
        this.secondCheckBox = secondCheckBox;
        this.titleText = titleText;
        this.confirmButton = confirmButton;
        this.topBar = topBar;
        this.closeButton = closeButton;
        this.codeButton = codeButton;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegisterModifyPassActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegisterModifyPassActivityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching is done below, so bind always
        // receives the inflated SmartRefreshLayout.
        View root = inflater.inflate(R.layout.register_modify_pass_activity, parent, false);
        // parent must be non-null when this is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegisterModifyPassActivityBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Each lookup first stores its id, so a break leaves id naming exactly the view that
            // was not found.
            id = R.id.forgotView;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.subtitleText_2f3;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.nextButton;
            RTextView nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            // Unlike in PreviewVideoFragmentBinding, containerLayout here is a real child looked
            // up by id, not the root reused.
            id = R.id.containerLayout;
            ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.iconImage_444;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.firstCheckBox;
            RCheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (firstCheckBox == null) {
                break missingId;
            }

            id = R.id.passwordEdit;
            REditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
            if (passwordEdit == null) {
                break missingId;
            }

            id = R.id.secondCheckBox;
            RCheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (secondCheckBox == null) {
                break missingId;
            }

            id = R.id.titleText_442;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // confirmButton comes from otherLoginButton, one of the places where the field and the
            // id differ.
            id = R.id.otherLoginButton;
            RTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.topBar;
            TopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.closeButton;
            RTextView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.codeButton;
            RTextView codeButton = ViewBindings.findChildViewById(rootView, id);
            if (codeButton == null) {
                break missingId;
            }

            // A root that is not a SmartRefreshLayout fails at this cast with ClassCastException,
            // after all thirteen lookups have succeeded.
            return new RegisterModifyPassActivityBinding((SmartRefreshLayout) rootView, hintText,
                    subtitleText, nextButton, containerLayout, iconImage, firstCheckBox,
                    passwordEdit, secondCheckBox, titleText, confirmButton, topBar, closeButton,
                    codeButton);
        }
        // For example, if every view through passwordEdit exists but secondCheckBox does not, id
        // is R.id.secondCheckBox and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
