/*
 * Gives typed access to the four children of a pop-up view rooted at an RLinearLayout. bind is the
 * only factory. It checks ids in the order confirm, divider, cancel, message, throws
 * NullPointerException at the first one with no match, and otherwise builds the holder with the
 * root cast to RLinearLayout.
 */
package com.lanterix.club.databinding;

import com.lanterix.club.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class QuitLoginPopBinding implements ViewBinding {
    @NonNull
    public final RLinearLayout rootView;

    /**
     * Filled from the view with id cancelTv, while cancelButton comes from cancelButton_50e. The
     * field name, not the id, decides where each view lands.
     */
    @NonNull
    public final RTextView confirmButton;

    @NonNull
    public final View divider;

    @NonNull
    public final RTextView cancelButton;

    @NonNull
    public final TextView messageText;

    public QuitLoginPopBinding(
            @NonNull RLinearLayout rootView, @NonNull RTextView confirmButton, @NonNull View divider,
            @NonNull RTextView cancelButton, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.divider = divider;
        this.cancelButton = cancelButton;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public RLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuitLoginPopBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // id is set before each lookup so that a break leaves it pointing at the missing view.
            id = R.id.cancelTv;
            RTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.divider_0fd;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.cancelButton_50e;
            RTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.messageText_557;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The root must be an RLinearLayout, or the cast throws ClassCastException.
            return new QuitLoginPopBinding((RLinearLayout) rootView, confirmButton, divider,
                    cancelButton, messageText);
        }
        // For example, if only messageText_557 is absent, id was set to it in the last step, and
        // its resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
