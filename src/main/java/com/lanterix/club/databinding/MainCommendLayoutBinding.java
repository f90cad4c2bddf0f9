/*
 * Returns a ConstraintLayout root from its public field, which stays null until a caller assigns
 * it.
 */
package com.lanterix.club.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MainCommendLayoutBinding implements ViewBinding {
    public ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
