/*
 * Binds interactive_message_activity: inflate inflates the layout and passes its root to bind.
 * bind finds the list, refresh layout, top bar and divider by id and builds the holder.
 * contentLayout is the root itself rather than a looked-up child. The first missing id ends the
 * search, and bind throws a NullPointerException naming it.
 */
package com.lanterix.club.databinding;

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
import com.lanterix.club.R;
import com.lanterix.club.view.TopBar;

public final class InteractiveMessageActivityBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final SmartRefreshLayout refreshLayout;
    @NonNull public final TopBar topBar;
    @NonNull public final ConstraintLayout contentLayout;
    /**
     * Set from the view with id viewLine, so the field name and the layout id differ.
     */
    @NonNull public final View divider;
    public InteractiveMessageActivityBinding(@NonNull ConstraintLayout root,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TopBar topBar, @NonNull ConstraintLayout contentLayout,
            @NonNull View divider) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.topBar = topBar;
        this.contentLayout = contentLayout;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static InteractiveMessageActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InteractiveMessageActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters; with attachment off, the view returned
        // is the layout's root, which is what bind needs.
        View root = inflater.inflate(R.layout.interactive_message_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InteractiveMessageActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // recyclerView is found under R.id.recyclerView, the id matching its name.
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

            // contentLayout is the root itself, taken with no lookup, because findChildViewById
            // searches only beneath the root. The cast throws ClassCastException if the root is
            // another type.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // Looked up by viewLine, not divider, so a missing view is reported with id/viewLine,
            // which is the name to search for in the layout.
            id = R.id.viewLine;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // rootView fills both root and contentLayout, so the two fields point at one view.
            return new InteractiveMessageActivityBinding((ConstraintLayout) rootView, recyclerView,
                    refreshLayout, topBar, contentLayout, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
