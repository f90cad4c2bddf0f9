package com.lanterix.club.mvvm.ui.home.activity;

import im_actions.ErrorListener;

public final class FollowingEventLogCallback implements ErrorListener {
    @Override
    public final void onSuccess(final Object data) {
        // Nothing more to do: the like was already applied to the row before the request, as in
        // FollowingActivity.onStateChange, whose listener is empty as well.
    }
}
