/*
 * Binds an already-inflated RConstraintLayout root and its RotateLoadingView child, found by the
 * progress id. There is no inflate method, so the caller passes the root to bind. bind throws a
 * NullPointerException naming the id when that child is absent.
 */
package com.lanterix.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RConstraintLayout;
import com.lanterix.club.widget.RotateLoadingView;
import com.yalantis.ucrop.R;

public final class LoadPopViewBinding implements ViewBinding {
    @NonNull
    public final RConstraintLayout rootView;

    @NonNull
    public final RotateLoadingView progress;

    public LoadPopViewBinding(@NonNull RConstraintLayout rootView,
            @NonNull RotateLoadingView progress) {
        this.rootView = rootView;
        this.progress = progress;
    }

    @Override
    @NonNull
    public RConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadPopViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The id constant comes from the com.yalantis.ucrop.R class imported above. Both the
            // lookup and the error message therefore use that class's value.
            id = R.id.progress;
            RotateLoadingView progress = ViewBindings.findChildViewById(rootView, R.id.progress);
            if (progress == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not an RConstraintLayout.
            return new LoadPopViewBinding((RConstraintLayout) rootView, progress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
