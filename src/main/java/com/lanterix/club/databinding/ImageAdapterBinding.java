/*
 * Exposes a single public root view through getRoot, returning whatever RConstraintLayout has been
 * assigned to the root field.
 */
package com.lanterix.club.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;

public final class ImageAdapterBinding implements ViewBinding {
    @NonNull
    public RConstraintLayout root;

    @Override
    public @NonNull RConstraintLayout getRoot(){
        return root;
    }
}
