/*
 * Inflates location_fragment and wraps its root as a ConstraintLayout. The binding has no child
 * fields, so bind does no id lookups and only checks and casts the root.
 */
package com.lanterix.club.databinding;

import com.lanterix.club.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LocationFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public LocationFragmentBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent guides layout params only, and attachment happens below. That attach needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.location_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationFragmentBinding bind(@NonNull View rootView) {
        // A null root throws a NullPointerException with the message rootView instead of failing
        // at the cast. A root that is not a ConstraintLayout throws ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LocationFragmentBinding((ConstraintLayout) rootView);
    }
}
