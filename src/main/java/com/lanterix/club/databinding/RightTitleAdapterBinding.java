/*
 * Wraps a list item view rooted at a ConstraintLayout. bind finds one SuperTextView by id and uses
 * the root itself as containerLayout, so rootView and containerLayout always refer to the same
 * object. If the text view is absent, bind throws NullPointerException naming that id.
 */
package com.lanterix.club.databinding;

import com.lanterix.club.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

public final class RightTitleAdapterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final SuperTextView textView;

    /**
     * The parameter order (root, text, container) differs from the field order; callers must
     * follow the parameters, as bind does.
     */
    public RightTitleAdapterBinding(
            @NonNull ConstraintLayout rootView, @NonNull SuperTextView textView,
            @NonNull ConstraintLayout containerLayout) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RightTitleAdapterBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.textView;
            SuperTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root is reused instead of searched for; the cast throws ClassCastException if it
            // is not a ConstraintLayout.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            return new RightTitleAdapterBinding((ConstraintLayout) rootView, textView,
                    containerLayout);
        }
        // There is only one lookup, so the reported id can only be R.id.textView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
