/*
 * Exposes a single public root view through getRoot, returning whatever LinearLayout has been
 * assigned to the root field.
 */
package com.lanterix.club.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HotLatPotAdapterBinding implements ViewBinding {
    @NonNull
    public LinearLayout root;

    @Override
    public @NonNull LinearLayout getRoot(){
        return root;
    }
}
