/*
 * Inflates the language_activity layout and holds its ConstraintLayout root and three required
 * children in final fields. Both inflate overloads end in bind, and bind can also be called on a
 * view that is already inflated. bind finds the children and passes them to the constructor, which
 * only stores them. A missing child makes bind throw a NullPointerException that names the child's
 * id, so it never returns a partly filled binding.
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

import com.lanterix.club.view.TopBar;

public final class LanguageActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TopBar topBar;

    @NonNull
    public final View view;

    public LanguageActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull TopBar topBar, @NonNull View view) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LanguageActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent without attaching, so the returned root is detached and the caller
        // must place it in a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanguageActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching layout params, and attaching is left
        // to addView below. When attachToParent is true, parent must therefore be non-null.
        View root = inflater.inflate(R.layout.language_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LanguageActivityBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step stores id before its lookup, so a break leaves id naming the first view not
        // found. Lookups run in the order recyclerView, topBar, view.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.topBar;
            TopBar topBar = ViewBindings.findChildViewById(rootView, R.id.topBar);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, R.id.view);
            if (view == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed in is not a ConstraintLayout.
            return new LanguageActivityBinding((ConstraintLayout) rootView, recyclerView, topBar,
                    view);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
