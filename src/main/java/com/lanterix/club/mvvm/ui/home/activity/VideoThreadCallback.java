/*
 * Success listener that, once the request succeeds, calls the activity's onThreadDeleted with the
 * thread and position stored at construction, ignoring the result object.
 */
package com.lanterix.club.mvvm.ui.home.activity;

import com.lanterix.club.mvvm.entity.ThreadList;

import im_actions.ErrorListener;

public final class VideoThreadCallback implements ErrorListener {
    public final VideoActivity2 activity;

    public final ThreadList threadList;

    public final int position;

    /**
     * The position is captured here, so the handler acts on the row index as it was when the
     * listener was built.
     */
    public VideoThreadCallback(VideoActivity2 activity, ThreadList threadList, int position) {
        this.activity = activity;
        this.threadList = threadList;
        this.position = position;
    }

    @Override
    public final void onSuccess(final Object data) {
        // The thread and position are fixed at creation.
        activity.onThreadDeleted(threadList, position);
    }

}
