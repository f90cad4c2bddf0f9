/*
 * Wraps a pop-up view rooted at a LinearLayout that holds three RTextView buttons and a separator.
 * bind checks ids in the order first button, separator, second, third. It throws
 * NullPointerException naming the first id with no match, and otherwise returns a holder with
 * every field set.
 */
package com.lanterix.club.databinding;

import com.lanterix.club.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;

/**
 * 保存图片视频
 */
public final class SaveImgVideoPopBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Filled from the view with id cancelTv, which other pop-up bindings also use for one of their
     * buttons.
     */
    @NonNull
    public final RTextView firstButton;

    /**
     * Found by R.id.dividerView, typed as a plain View, so any view class with that id is
     * accepted.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final RTextView secondButton;

    @NonNull
    public final RTextView thirdButton;

    public SaveImgVideoPopBinding(
            @NonNull LinearLayout rootView, @NonNull RTextView firstButton, @NonNull View separator,
            @NonNull RTextView secondButton, @NonNull RTextView thirdButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.separator = separator;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SaveImgVideoPopBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.cancelTv;
            RTextView firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.dividerView;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.secondButton_426;
            RTextView secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.thirdButton_472;
            RTextView thirdButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            // The cast requires the supplied root to be a LinearLayout, or it throws
            // ClassCastException.
            return new SaveImgVideoPopBinding((LinearLayout) rootView, firstButton, separator,
                    secondButton, thirdButton);
        }
        // For example, with secondButton_426 and thirdButton_472 both absent, the break happens at
        // the second button, so only secondButton_426 is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
