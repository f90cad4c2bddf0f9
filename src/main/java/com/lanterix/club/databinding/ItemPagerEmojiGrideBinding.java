/*
 * Exposes a single public root view through getRoot, returning whatever RelativeLayout has been
 * assigned to the root field.
 */
package com.lanterix.club.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemPagerEmojiGrideBinding implements ViewBinding {
    @NonNull
    public RelativeLayout root;

    @Override
    public @NonNull RelativeLayout getRoot(){
        return root;
    }
}
