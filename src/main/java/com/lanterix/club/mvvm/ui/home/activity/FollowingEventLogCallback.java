package com.lanterix.club.mvvm.ui.home.activity;

import im_actions.ErrorListener;

public final class FollowingEventLogCallback implements ErrorListener {
    @Override
    public final void onSuccess(final Object data) {
        // The result must be a String or null; other types fail here.
        FollowingActivity$EventLogTask.onResult((String) data);
    }
}
