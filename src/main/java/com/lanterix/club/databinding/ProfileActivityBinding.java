/*
 * Holds typed references to the views of the profile_activity layout. inflate builds the tree from
 * that layout, optionally adds it to a parent, and passes the root to bind. bind walks a fixed
 * list of ids and throws at the first one with no matching child; otherwise it passes the root and
 * the children to the constructor. The lookup order decides which id is reported when several are
 * absent. Field names do not always match the id they come from, so the lookups in bind show which
 * layout view each field holds.
 */
package com.lanterix.club.databinding;

import com.lanterix.club.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.lanterix.club.view.TopBar;
import com.lanterix.club.widget.shapeImageView.ShapeImageView;

/**
 * Holds the root and 17 required child views. Every field is non-null once bind returns.
 * The activity's click handler compares the ids: meHeadIv, dateCl (the
 * birthday row) and genderCl (the gender row).
 */
public final class ProfileActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found by R.id.dateCl. It is the first id bind checks, so its absence is reported ahead of
     * any other.
     */
    @NonNull
    public final ConstraintLayout dateCl;

    @NonNull
    public final View footerDivider;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final RTextView submitButton;

    @NonNull
    public final View topDivider;

    /**
     * Found by R.id.genderCl, the sixth lookup in bind.
     */
    @NonNull
    public final ConstraintLayout genderCl;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RTextView actionButton;

    /**
     * Found by R.id.meHeadIv and typed as ShapeImageView, so the layout view with that id must be
     * that class or a subclass.
     */
    @NonNull
    public final ShapeImageView meHeadIv;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View divider;

    /**
     * Bound to the view with id editText, not to an id named after the field.
     */
    @NonNull
    public final EditText inputEditText;

    /**
     * Bound to the view with id orderNumberText.
     */
    @NonNull
    public final RTextView saveButton;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final TopBar topBar;

    /**
     * Bound to the view with the plain id view. This is the last id bind checks before building
     * the holder.
     */
    @NonNull
    public final View separator;

    /**
     * Arguments are matched by position, so the call in bind must keep this exact order. There are
     * five View and five ConstraintLayout parameters, so a swapped pair of the same type would
     * still compile.
     */
    public ProfileActivityBinding(
            @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout dateCl,
            @NonNull View footerDivider, @NonNull TextView subtitleText,
            @NonNull RTextView submitButton, @NonNull View topDivider,
            @NonNull ConstraintLayout genderCl, @NonNull View bottomDivider,
            @NonNull TextView titleText, @NonNull RTextView actionButton,
            @NonNull ShapeImageView meHeadIv, @NonNull ConstraintLayout contentLayout,
            @NonNull View divider, @NonNull EditText inputEditText,
            @NonNull RTextView saveButton, @NonNull ConstraintLayout infoLayout,
            @NonNull TopBar topBar, @NonNull View separator) {
        this.rootView = rootView;
        this.dateCl = dateCl;
        this.footerDivider = footerDivider;
        this.subtitleText = subtitleText;
        this.submitButton = submitButton;
        this.topDivider = topDivider;
        this.genderCl = genderCl;
        this.bottomDivider = bottomDivider;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.meHeadIv = meHeadIv;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.inputEditText = inputEditText;
        this.saveButton = saveButton;
        this.infoLayout = infoLayout;
        this.topBar = topBar;
        this.separator = separator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent: the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileActivityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build layout params; attaching happens separately, so bind always
        // sees the layout root and never parent.
        View root = inflater.inflate(R.layout.profile_activity, parent, false);
        // Requires a non-null parent when true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileActivityBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Each step assigns id before its lookup, so after any break id names exactly the view
            // that was missing.
            id = R.id.dateCl;
            ConstraintLayout dateCl = ViewBindings.findChildViewById(rootView, id);
            if (dateCl == null) {
                break missingId;
            }

            id = R.id.footerDivider;
            View footerDivider = ViewBindings.findChildViewById(rootView, id);
            if (footerDivider == null) {
                break missingId;
            }

            id = R.id.subtitleText_182;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // submitButton is filled from the view with id firstButton_184.
            id = R.id.firstButton_184;
            RTextView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.topDivider_21c;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = R.id.genderCl;
            ConstraintLayout genderCl = ViewBindings.findChildViewById(rootView, id);
            if (genderCl == null) {
                break missingId;
            }

            id = R.id.bottomDivider_21e;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.titleText_21f;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.actionButton_220;
            RTextView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // A view that exists with this id but is not a ShapeImageView fails at the assignment
            // with ClassCastException, not with the missing-view message.
            id = R.id.meHeadIv;
            ShapeImageView meHeadIv = ViewBindings.findChildViewById(rootView, id);
            if (meHeadIv == null) {
                break missingId;
            }

            id = R.id.contentLayout_375;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.divider_376;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.editText;
            EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
            if (inputEditText == null) {
                break missingId;
            }

            // saveButton comes from orderNumberText, which is one place where the field name and
            // the id differ.
            id = R.id.orderNumberText;
            RTextView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.infoLayout_410;
            ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.topBar;
            TopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.view;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            // rootView is cast, not searched for. A root that is not a ConstraintLayout fails here
            // with ClassCastException even after all seventeen lookups succeed.
            return new ProfileActivityBinding((ConstraintLayout) rootView, dateCl,
                    footerDivider, subtitleText, submitButton, topDivider, genderCl,
                    bottomDivider, titleText, actionButton, meHeadIv, contentLayout, divider,
                    inputEditText, saveButton, infoLayout, topBar, separator);
        }
        // Example: if every view up to genderCl exists but bottomDivider_21e does not, id is
        // R.id.bottomDivider_21e and the exception message ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
