/*
 * Wraps an already inflated dialog view. bind takes its root, finds the icon, message and title
 * children by id, and returns them with the root cast to RConstraintLayout. There is no inflate
 * here, so the caller must pass a view built from the matching layout. A missing child stops bind
 * with a NullPointerException naming that child's id.
 */
package com.lanterix.club.databinding;

import com.lanterix.club.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RConstraintLayout;

public final class PublishDialogBinding implements ViewBinding {
    @NonNull
    public final RConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    public PublishDialogBinding(
            @NonNull RConstraintLayout rootView, @NonNull ImageView iconImage,
            @NonNull TextView messageText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PublishDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The icon is checked first, so it is reported ahead of the message and title when
            // several are absent.
            id = R.id.iconImage_1f4;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.messageText_3d6;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.titleText_5db;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the supplied root is another type of view.
            return new PublishDialogBinding((RConstraintLayout) rootView, iconImage, messageText,
                    titleText);
        }
        // Checks run icon, message, title. For example, with both the icon and the title absent,
        // id is iconImage_1f4 and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
