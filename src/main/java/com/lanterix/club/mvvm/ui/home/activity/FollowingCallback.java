package com.lanterix.club.mvvm.ui.home.activity;

import im_actions.ErrorListener;

public final class FollowingCallback implements ErrorListener {
    public final FollowingActivity activity;

    public final int position;

    public FollowingCallback(FollowingActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onSuccess(final Object data) {
        // The row position is fixed when the request starts: the thread deleted there goes.
        activity.removeAndDelay(position);
    }

}
