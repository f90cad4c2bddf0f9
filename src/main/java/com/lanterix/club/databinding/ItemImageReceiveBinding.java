/*
 * Exposes a single public root view through getRoot, returning whatever ConstraintLayout has been
 * assigned to the root field.
 */
package com.lanterix.club.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemImageReceiveBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout root;

    @Override
    public @NonNull ConstraintLayout getRoot(){
        return root;
    }
}
