/*
 * Binds an incentive dialog layout whose root is an RLinearLayout. No inflate method exists here,
 * so bind takes a view already inflated elsewhere. The included empty-state layout is wrapped in
 * its own BaseLayoutEmptyBinding, and the RecyclerView is found by id.
 */
package com.lanterix.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RLinearLayout;
import com.lanterix.club.R;

public final class IncentiveDialogBinding implements ViewBinding {
    @NonNull public final BaseLayoutEmptyBinding emptyLayout;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final RLinearLayout root;

    public IncentiveDialogBinding(@NonNull RLinearLayout root,
            @NonNull BaseLayoutEmptyBinding emptyLayout, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static IncentiveDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.emptyLayout;
            View emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            // The include's root view is handed to BaseLayoutEmptyBinding.bind, which runs its own
            // lookups before recyclerView is searched. emptyLayout is stored as that nested
            // binding, not as the raw view.
            BaseLayoutEmptyBinding binding_emptyLayout = BaseLayoutEmptyBinding.bind(emptyLayout);

            // recyclerView is found under R.id.recyclerView.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Casting the root to RLinearLayout throws ClassCastException for any other root type.
            return new IncentiveDialogBinding((RLinearLayout) rootView, binding_emptyLayout,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
