package com.lanterix.club.mvvm.ui.home.activity;

import im_actions.ErrorListener;

public final class VideoActivityLogCallbackD implements ErrorListener {
    @Override
    public final void onSuccess(final Object data) {
        // Nothing more to do: the like was already applied to the row before the request, as in
        // VideoActivity2.onLike, whose listener is empty as well.
    }
}
