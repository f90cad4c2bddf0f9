/*
 * Inflates location_activity and binds its ConstraintLayout root with eight required children
 * found by id. inflate always ends in bind, which checks the children one by one in a fixed order.
 * If one is missing, bind throws a NullPointerException naming the first id it cannot find. Only
 * when all eight are present does bind call the constructor, which stores them unchanged. Several
 * fields have names that differ from the ids they are bound to, and the root is stored both as
 * rootView and as rootLayout.
 */
package com.lanterix.club.databinding;

import com.lanterix.club.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.REditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanterix.club.view.TopBar;

public final class LocationActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout linearLayout;

    /**
     * Bound to the view with id msgClearIv.
     */
    @NonNull
    public final ImageView imageView;

    /**
     * Bound to the view with id divider_3a9. It is typed as a plain View, so any view class under
     * that id is accepted.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ConstraintLayout searchButton;

    /**
     * Bound to the view with id searchEt.
     */
    @NonNull
    public final REditText searchEditText;

    @NonNull
    public final TopBar topBar;

    /**
     * This is the same object as rootView, because bind passes the cast root for both arguments.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    public LocationActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout linearLayout, @NonNull ImageView imageView,
            @NonNull View divider, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull ConstraintLayout searchButton,
            @NonNull REditText searchEditText, @NonNull TopBar topBar,
            @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.imageView = imageView;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.searchButton = searchButton;
        this.searchEditText = searchEditText;
        this.topBar = topBar;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens through addView below instead of through the inflater, so parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.location_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationActivityBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The first six lookups set id before searching. For example, if linearLayout is missing,
        // the break leaves id equal to R.id.linearLayout and that name appears in the message.
        missingId: {
            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.linearLayout);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.msgClearIv;
            ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.msgClearIv);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.divider_3a9;
            View llDivider = ViewBindings.findChildViewById(rootView, R.id.divider_3a9);
            if (llDivider == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.searchButton;
            ConstraintLayout searchButton = ViewBindings.findChildViewById(rootView, R.id.searchButton);
            if (searchButton == null) {
                break missingId;
            }

            // These last two lookups set id only inside the failure branch, but either way id
            // holds the failing id when break runs. Any new lookup must keep this so the message
            // names the right view.
            REditText searchEditText = ViewBindings.findChildViewById(rootView, R.id.searchEt);
            if (searchEditText == null) {
                id = R.id.searchEt;
                break missingId;
            }

            TopBar topBar = ViewBindings.findChildViewById(rootView, R.id.topBar);
            if (topBar == null) {
                id = R.id.topBar;
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            return new LocationActivityBinding(rootLayout, linearLayout, imageView,
                    llDivider, recyclerView, refreshLayout, searchButton, searchEditText, topBar,
                    rootLayout);
        }
        // Reached only through break. The name comes from the root's Resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
