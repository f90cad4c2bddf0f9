/*
 * Returns a plain View root from its public field, which stays null until assigned.
 */
package com.lanterix.club.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LikeviewBinding implements ViewBinding {
    public View rootView;

    @Override
    public View getRoot() {
        return rootView;
    }
}
