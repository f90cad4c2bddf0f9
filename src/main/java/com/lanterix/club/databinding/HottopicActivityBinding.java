/*
 * Binds hottopic_activity: inflate inflates the layout and hands its root to bind, which finds
 * four required children by id and builds the holder. The children are checked in a fixed order,
 * and bind throws a NullPointerException naming the first id that is missing. contentLayout needs
 * no lookup because it is the root view itself.
 */
package com.lanterix.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanterix.club.R;
import com.lanterix.club.view.TopBar;

public final class HottopicActivityBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final ImageFilterView bannerImage;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final SmartRefreshLayout refreshLayout;
    @NonNull public final TopBar topBar;
    /**
     * Refers to the same object as root, so changes made through either field affect one view.
     */
    @NonNull public final ConstraintLayout contentLayout;
    public HottopicActivityBinding(@NonNull ConstraintLayout root,
            @NonNull ImageFilterView bannerImage, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull TopBar topBar,
            @NonNull ConstraintLayout contentLayout) {
        this.root = root;
        this.bannerImage = bannerImage;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.topBar = topBar;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static HottopicActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HottopicActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is the layout root. When attachment is
        // requested, it is done by addView, which needs the caller's parent to be non-null.
        View root = inflater.inflate(R.layout.hottopic_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HottopicActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bannerImage;
            ImageFilterView bannerImage = ViewBindings.findChildViewById(rootView, id);
            if (bannerImage == null) {
                break missingId;
            }

            // recyclerView comes from R.id.recyclerView, the id matching its name.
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

            // Taken directly instead of by id, because findChildViewById searches only beneath the
            // root. This step cannot come back empty, so it needs no null check, but the cast
            // throws ClassCastException if the root is another type.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // The same rootView fills both root and contentLayout.
            return new HottopicActivityBinding((ConstraintLayout) rootView, bannerImage, recyclerView,
                    refreshLayout, topBar, contentLayout);
        }
        // For example, if topBar is absent, id still holds R.id.topBar from its last assignment
        // and the message names topBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
