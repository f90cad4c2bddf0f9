package com.lanterix.club.databinding;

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

/**
 * rootView and rootLayout are the same object. bind requires all eight child views.
 */
public final class LocationActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ConstraintLayout searchButton;

    @NonNull
    public final REditText searchEditText;

    @NonNull
    public final TopBar topBar;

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
        // The root is inflated unattached so bind sees the layout root. It is attached below only
        // when asked, and a null parent then throws NullPointerException.
        View root = inflater.inflate(2131558614, parent, false);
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
        // Lookups run in a fixed order, and the message names the first id that resolves to null.
        missingId: {
            id = 2131361980;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, 2131361980);
            if (linearLayout == null) {
                break missingId;
            }

            id = 2131362647;
            ImageView imageView = ViewBindings.findChildViewById(rootView, 2131362647);
            if (imageView == null) {
                break missingId;
            }

            id = 2131362729;
            // This lookup is kept in the local llDivider and stored in the divider field.
            View llDivider = ViewBindings.findChildViewById(rootView, 2131362729);
            if (llDivider == null) {
                break missingId;
            }

            id = 2131362871;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131362871);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131362877;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, 2131362877);
            if (refreshLayout == null) {
                break missingId;
            }

            id = 2131362947;
            ConstraintLayout searchButton = ViewBindings.findChildViewById(rootView, 2131362947);
            if (searchButton == null) {
                break missingId;
            }

            // From here id is set only after the null check. The reported id is the same as with
            // the set-first pattern above.
            REditText searchEditText = ViewBindings.findChildViewById(rootView, 2131362948);
            if (searchEditText == null) {
                id = 2131362948;
                break missingId;
            }

            TopBar topBar = ViewBindings.findChildViewById(rootView, 2131363168);
            if (topBar == null) {
                id = 2131363168;
                break missingId;
            }

            // The root is reused as rootLayout, so both constructor arguments are the same object.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            return new LocationActivityBinding(rootLayout, linearLayout, imageView,
                    llDivider, recyclerView, refreshLayout, searchButton, searchEditText, topBar,
                    rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
