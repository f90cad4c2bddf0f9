/*
 * Wraps a filter pop-up view rooted at an RConstraintLayout. bind reuses the root as contentLayout
 * and finds one RecyclerView by id. It throws NullPointerException if the RecyclerView is absent,
 * and otherwise returns a holder in which rootView and contentLayout are the same object.
 */
package com.lanterix.club.databinding;

import com.lanterix.club.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RConstraintLayout;

/**
 * 筛选弹框
 */
public final class ScreenCouponPopBinding implements ViewBinding {
    @NonNull
    public final RConstraintLayout rootView;

    /**
     * Same object as rootView, because bind passes the cast root for both arguments.
     */
    @NonNull
    public final RConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    public ScreenCouponPopBinding(
            @NonNull RConstraintLayout rootView, @NonNull RConstraintLayout contentLayout,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenCouponPopBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // This cast runs before id is assigned. A root of the wrong type fails here with
            // ClassCastException, not with the missing-view message.
            RConstraintLayout contentLayout = (RConstraintLayout) rootView;

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new ScreenCouponPopBinding((RConstraintLayout) rootView, contentLayout,
                    recyclerView);
        }
        // The only break follows the recyclerView lookup, so the message can only name
        // R.id.recyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
