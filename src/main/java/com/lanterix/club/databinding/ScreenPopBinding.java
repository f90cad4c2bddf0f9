/*
 * Wraps a pop-up view whose root is a ShadowLayout with two RTextView children. bind looks up
 * followingTv and then secondButton_24f. It throws NullPointerException naming the first one
 * missing, and otherwise returns a holder with both fields set.
 */
package com.lanterix.club.databinding;

import com.lanterix.club.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.ruffian.library.widget.RTextView;

public final class ScreenPopBinding implements ViewBinding {
    @NonNull
    public final ShadowLayout rootView;

    /**
     * Found by R.id.followingTv. It is checked first, so it is reported when both children are
     * absent.
     */
    @NonNull
    public final RTextView followingTv;

    @NonNull
    public final RTextView secondButton;

    public ScreenPopBinding(
            @NonNull ShadowLayout rootView, @NonNull RTextView followingTv,
            @NonNull RTextView secondButton) {
        this.rootView = rootView;
        this.followingTv = followingTv;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenPopBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // id is assigned before each lookup, so a break leaves id naming the view that was not
            // found.
            id = R.id.followingTv;
            RTextView followingTv = ViewBindings.findChildViewById(rootView, id);
            if (followingTv == null) {
                break missingId;
            }

            id = R.id.secondButton_24f;
            RTextView secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            // The cast requires a ShadowLayout root, or it throws ClassCastException.
            return new ScreenPopBinding((ShadowLayout) rootView, followingTv, secondButton);
        }
        // For example, if followingTv exists but secondButton_24f does not, id is
        // R.id.secondButton_24f, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
