package com.lanterix.club.mvvm.ui.home;

import im_actions.ErrorListener;

public final class HomeErrorLogCallback implements ErrorListener {
    @Override
    public final void onSuccess(final Object data) {
        // The result must be a String or null; other types fail here.
        HomeFragment$LikeTask.onLikeResult((String) data);
    }
}
