/*
 * Returns a LinearLayout root from its public field, which stays null until a caller assigns it.
 */
package com.lanterix.club.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutTopbarBinding implements ViewBinding {
    public LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
