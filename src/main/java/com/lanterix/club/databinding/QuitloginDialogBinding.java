/*
 * Gives typed access to a confirm button, a divider, a cancel button and a message text under an
 * RLinearLayout root. bind looks these up with the same ids, in the same order, as
 * QuitLoginPopBinding. It throws NullPointerException naming the first id it cannot find, and
 * otherwise returns a holder whose fields are all set.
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

public final class QuitloginDialogBinding implements ViewBinding {
    @NonNull
    public final RLinearLayout rootView;

    /**
     * Taken from the view with id cancelTv; the separate cancelButton field comes from
     * cancelButton_50e.
     */
    @NonNull
    public final RTextView confirmButton;

    @NonNull
    public final View divider;

    @NonNull
    public final RTextView cancelButton;

    @NonNull
    public final TextView messageText;

    public QuitloginDialogBinding(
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
    public static QuitloginDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The confirm button is the first check, so if it is missing, its id is reported even
            // when later views are also absent.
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

            // The root is cast, not searched for; a root of another type fails here with
            // ClassCastException.
            return new QuitloginDialogBinding((RLinearLayout) rootView, confirmButton, divider,
                    cancelButton, messageText);
        }
        // id holds whichever of the four ids failed. For example, with the divider missing it is
        // divider_0fd, and that name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
