/*
 * Wraps the homepage_activity layout and holds typed references to its views, so callers reach
 * them without their own findViewById calls. Either inflate overload inflates the layout and hands
 * its root to bind. bind looks up each required child by id in a fixed order and passes all of
 * them, plus the root, to the constructor. bind stops at the first id it cannot find and throws a
 * NullPointerException naming that id, so it never returns a binding with a missing view. The root
 * must be a ConstraintLayout, because bind casts it.
 */
package com.lanterix.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lanterix.club.R;
import com.lanterix.club.view.TopBar;
import com.lanterix.club.widget.shapeImageView.ShapeImageView;

/**
 * Holds the views of R.layout.homepage_activity. Every field is required, so a bind that returns
 * has found all fifteen child views.
 * The activity's click handler compares the ids: messageTv (message_tv), oweHintTv
 * (owe_hint_tv), oweTv (owe_tv), postsHintTv (posts_hint_tv), postsTv (posts_tv), wingHintTv
 * (wing_hint_tv) and wingTv (wing_tv). leftText is the follow button.
 */
public final class HomepageActivityBinding implements ViewBinding {
    @NonNull public final AppBarLayout appBarLayout;
    @NonNull public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull public final RTextView leftText;
    /**
     * Typed as plain View, so a view of any kind carrying R.id.divider satisfies the lookup.
     */
    @NonNull public final View divider;
    @NonNull public final RTextView messageTv;
    @NonNull public final TextView oweHintTv;
    @NonNull public final TextView oweTv;
    @NonNull public final ShapeImageView avatarImage;
    @NonNull public final TextView postsHintTv;
    @NonNull public final TextView postsTv;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final SmartRefreshLayout refreshLayout;
    @NonNull public final TopBar topBar;
    @NonNull public final TextView wingHintTv;
    @NonNull public final TextView wingTv;
    /**
     * The inflated layout's top view itself rather than a child, and the view that getRoot
     * returns.
     */
    @NonNull public final ConstraintLayout root;

    /**
     * Stores the views as given with no checks of its own; bind is the path that ensures each
     * argument was actually found.
     */
    public HomepageActivityBinding(@NonNull ConstraintLayout root, @NonNull AppBarLayout appBarLayout,
            @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull RTextView leftText,
            @NonNull View divider, @NonNull RTextView messageTv, @NonNull TextView oweHintTv,
            @NonNull TextView oweTv, @NonNull ShapeImageView avatarImage,
            @NonNull TextView postsHintTv, @NonNull TextView postsTv, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull TopBar topBar,
            @NonNull TextView wingHintTv, @NonNull TextView wingTv) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.leftText = leftText;
        this.divider = divider;
        this.messageTv = messageTv;
        this.oweHintTv = oweHintTv;
        this.oweTv = oweTv;
        this.avatarImage = avatarImage;
        this.postsHintTv = postsHintTv;
        this.postsTv = postsTv;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.topBar = topBar;
        this.wingHintTv = wingHintTv;
        this.wingTv = wingTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root's layout parameters are not resolved against any
     * container and nothing is attached.
     */
    @NonNull
    public static HomepageActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomepageActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters. Attachment stays
        // false here and is done by addView below, so bind receives the layout's own root rather
        // than the parent.
        View root = inflater.inflate(R.layout.homepage_activity, parent, false);
        // When attachToParent is true the caller must supply a non-null parent, because addView is
        // called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomepageActivityBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so the failure path after it can read the id of the
        // last lookup tried.
        int id;
        // Each lookup sets id before searching, and a null result breaks out of this block to the
        // throw below. Falling through to the return means every view was found.
        missingId: {
            id = R.id.appBarLayout;
            // findChildViewById searches only the children of rootView and their subtrees, so an
            // id set on the root itself would not match here.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.leftText;
            RTextView leftText = ViewBindings.findChildViewById(rootView, id);
            if (leftText == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // message_tv and the other snake_case ids map to camelCase fields; a failure reports
            // the resource name, not the field name.
            id = R.id.message_tv;
            RTextView messageTv = ViewBindings.findChildViewById(rootView, id);
            if (messageTv == null) {
                break missingId;
            }

            id = R.id.owe_hint_tv;
            TextView oweHintTv = ViewBindings.findChildViewById(rootView, id);
            if (oweHintTv == null) {
                break missingId;
            }

            id = R.id.owe_tv;
            TextView oweTv = ViewBindings.findChildViewById(rootView, id);
            if (oweTv == null) {
                break missingId;
            }

            id = R.id.avatarImage;
            ShapeImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.posts_hint_tv;
            TextView postsHintTv = ViewBindings.findChildViewById(rootView, id);
            if (postsHintTv == null) {
                break missingId;
            }

            id = R.id.posts_tv;
            TextView postsTv = ViewBindings.findChildViewById(rootView, id);
            if (postsTv == null) {
                break missingId;
            }

            // The recyclerView field is found under R.id.recyclerView, the id matching its name.
            // Renaming that id in the layout must keep this lookup in step.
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

            id = R.id.topBar;
            TopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.wing_hint_tv;
            TextView wingHintTv = ViewBindings.findChildViewById(rootView, id);
            if (wingHintTv == null) {
                break missingId;
            }

            id = R.id.wing_tv;
            TextView wingTv = ViewBindings.findChildViewById(rootView, id);
            if (wingTv == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout's root is not a
            // ConstraintLayout, even when every child was found.
            return new HomepageActivityBinding((ConstraintLayout) rootView, appBarLayout,
                    collapsingToolbar, leftText, divider, messageTv, oweHintTv, oweTv,
                    avatarImage, postsHintTv, postsTv, recyclerView, refreshLayout, topBar, wingHintTv,
                    wingTv);
        }
        // Reached only through a break. Reports the resource name of the first missing view, so a
        // layout lacking both topBar and wingHintTv fails naming topBar only.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, keeping the @NonNull return; the message reads like
        // "Missing required view with ID: <package>:id/topBar".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
