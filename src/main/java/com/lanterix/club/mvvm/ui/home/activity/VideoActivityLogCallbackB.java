package com.lanterix.club.mvvm.ui.home.activity;

import im_actions.ErrorListener;

public final class VideoActivityLogCallbackB implements ErrorListener {
    @Override
    public final void onSuccess(final Object data) {
        // Nothing more to do: the like was already applied to the row before the request, as in
        // VideoActivity2.onUnlike, whose listener is empty as well.
    }
}
