/*
 * Binds the hot_tag_search_activity layout. Either inflate overload inflates it and passes the
 * root to bind, which fetches seven required children by id and builds a holder of final fields
 * for them and the root. Lookups run in declaration order, and the first one to return null ends
 * the search, after which bind throws a NullPointerException naming that id. The root is cast to
 * ConstraintLayout, while resultContainer is a separate ConstraintLayout found among its
 * descendants.
 */
package com.lanterix.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.REditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanterix.club.R;

public final class HotTagSearchActivityBinding implements ViewBinding {
    @NonNull public final LinearLayout searchContainer;
    @NonNull public final TextView cancelText;
    @NonNull public final ImageView clearIcon;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final SmartRefreshLayout refreshLayout;
    @NonNull public final ConstraintLayout resultContainer;
    @NonNull public final REditText searchInput;
    @NonNull public final ConstraintLayout root;

    public HotTagSearchActivityBinding(@NonNull ConstraintLayout root,
            @NonNull LinearLayout searchContainer, @NonNull TextView cancelText,
            @NonNull ImageView clearIcon, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull ConstraintLayout resultContainer,
            @NonNull REditText searchInput) {
        this.root = root;
        this.searchContainer = searchContainer;
        this.cancelText = cancelText;
        this.clearIcon = clearIcon;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.resultContainer = resultContainer;
        this.searchInput = searchInput;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static HotTagSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HotTagSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater resolve the root's layout parameters, while false keeps
        // the returned view as the layout root, so bind searches inside it rather than inside
        // parent.
        View root = inflater.inflate(R.layout.hot_tag_search_activity, parent, false);
        // Attaching requires a non-null parent, since addView is called on it with no check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HotTagSearchActivityBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress so that, after a break, the failure path reports
        // exactly that view.
        int id;
        missingId: {
            id = R.id.searchContainer;
            // findChildViewById walks the root's children in order and returns the first match, so
            // a duplicated id resolves to the earliest child subtree that contains it.
            LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchContainer == null) {
                break missingId;
            }

            id = R.id.cancelText;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.clearIcon;
            ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }

            // recyclerView is stored under R.id.recyclerView, the id matching its field name.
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

            id = R.id.resultContainer;
            // resultContainer must be a descendant of the root; this lookup never matches the
            // root's own id.
            ConstraintLayout resultContainer = ViewBindings.findChildViewById(rootView, id);
            if (resultContainer == null) {
                break missingId;
            }

            id = R.id.searchInput;
            REditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed; the cast throws ClassCastException if
            // the layout's root is some other type.
            return new HotTagSearchActivityBinding((ConstraintLayout) rootView, searchContainer,
                    cancelText, clearIcon, recyclerView, refreshLayout, resultContainer, searchInput);
        }
        // getResourceName turns the numeric id into its package:id/name form for the message,
        // which ends in id/searchInput when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
