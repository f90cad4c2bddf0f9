/*
 * Exposes one public, reassignable RConstraintLayout as the root; with no bind or inflate, it
 * stays null until a caller sets it.
 */
package com.lanterix.club.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;

public final class RecommendAdapterBinding implements ViewBinding {
    @NonNull
    public RConstraintLayout rootView;

    @Override
    @NonNull
    public RConstraintLayout getRoot() {
        return rootView;
    }
}
