/*
 * Exposes a single public root view through getRoot, returning whatever RecyclerView has been
 * assigned to the root field.
 */
package com.lanterix.club.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ItemEmojiVprecyBinding implements ViewBinding {
    @NonNull
    public RecyclerView root;

    @Override
    public @NonNull RecyclerView getRoot(){
        return root;
    }
}
