/*
 * Returns a LikeView root from its public field, which stays null until a caller assigns it.
 */
package com.lanterix.club.databinding;

import androidx.viewbinding.ViewBinding;

import com.lanterix.club.mvvm.ui.home.dkvideo.dkplayer.LikeView;

public final class LayoutTiktokControllerBinding implements ViewBinding {
    public LikeView rootView;

    @Override
    public LikeView getRoot() {
        return rootView;
    }
}
