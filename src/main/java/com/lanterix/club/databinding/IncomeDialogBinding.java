/*
 * Binds a dialog layout with a ConstraintLayout root, holding its income text and two icons. bind
 * is the only factory: it takes an already inflated root, looks up the three children in order,
 * and throws a NullPointerException naming the first id not found.
 */
package com.lanterix.club.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanterix.club.R;

public final class IncomeDialogBinding implements ViewBinding {
    @NonNull public final TextView incomeText;
    @NonNull public final ImageView closeIcon;
    @NonNull public final ImageView coinIcon;
    @NonNull public final ConstraintLayout root;

    public IncomeDialogBinding(@NonNull ConstraintLayout root, @NonNull TextView incomeText,
            @NonNull ImageView closeIcon, @NonNull ImageView coinIcon) {
        this.root = root;
        this.incomeText = incomeText;
        this.closeIcon = closeIcon;
        this.coinIcon = coinIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static IncomeDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The first lookup, so if incomeText is absent the message names incomeText even when
            // the icons are missing too.
            id = R.id.incomeText;
            TextView incomeText = ViewBindings.findChildViewById(rootView, id);
            if (incomeText == null) {
                break missingId;
            }

            id = R.id.closeIcon;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.coinIcon;
            ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
            if (coinIcon == null) {
                break missingId;
            }

            // Reached only when all three children were found; casting the root to
            // ConstraintLayout throws ClassCastException for other root types.
            return new IncomeDialogBinding((ConstraintLayout) rootView, incomeText, closeIcon,
                    coinIcon);
        }
        // getResourceName gives the id's full package:id/name, so the message identifies the view
        // by its resource name rather than by its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
