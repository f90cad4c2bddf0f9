/*
 * Returns a ShadowLayout root from its public field, which stays null until a caller assigns it.
 */
package com.lanterix.club.databinding;

import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;

public final class MenuPopAdapterBinding implements ViewBinding {
    public ShadowLayout rootView;

    @Override
    public ShadowLayout getRoot() {
        return rootView;
    }
}
