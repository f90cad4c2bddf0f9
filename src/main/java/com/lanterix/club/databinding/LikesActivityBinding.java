/*
 * Inflates likes_activity and binds its ConstraintLayout root together with a RecyclerView, a
 * SmartRefreshLayout and a TopBar. inflate delegates to bind, which finds the three children and
 * builds the binding. If any child is missing, bind throws a NullPointerException naming the first
 * absent id. The root is stored twice, as rootView and as rootLayout.
 */
package com.lanterix.club.databinding;

import com.lanterix.club.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanterix.club.view.TopBar;

public final class LikesActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TopBar topBar;

    /**
     * This is the same object as rootView, because bind passes the cast root for both arguments;
     * no separate child view is looked up for it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    public LikesActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TopBar topBar, @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.topBar = topBar;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LikesActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LikesActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only guides layout params here, and attaching is done explicitly below. That
        // explicit attach needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.likes_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LikesActivityBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in the order recyclerView, refreshLayout, topBar. id is updated before each
        // one, so a break leaves it holding the id that failed.
        missingId: {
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

            id = R.id.topBar;
            TopBar topBar = ViewBindings.findChildViewById(rootView, R.id.topBar);
            if (topBar == null) {
                break missingId;
            }

            // The root is cast once and reused. A root that is not a ConstraintLayout throws
            // ClassCastException here, after all the child lookups have succeeded.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            return new LikesActivityBinding(rootLayout, recyclerView, refreshLayout,
                    topBar, rootLayout);
        }
        // Reached only through break, with id set by the failed step.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
