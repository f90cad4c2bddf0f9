/*
 * Success listener that, when the request succeeds, calls the activity's onCommentAdded with the
 * thread and row position captured at construction; the result object itself is ignored.
 */
package com.lanterix.club.mvvm.ui.home.activity;

import com.lanterix.club.mvvm.entity.CommentListx;
import com.lanterix.club.mvvm.entity.ThreadList;

import im_actions.ErrorListener;

public final class VideoCommentCallback implements ErrorListener {
    public final ThreadList threadList;

    public final VideoActivity2 activity;

    public final int position;

    /**
     * All three values are stored unchanged, so a later shift in the list does not update the
     * position.
     */
    public VideoCommentCallback(ThreadList threadList, VideoActivity2 activity, int position) {
        this.threadList = threadList;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onSuccess(final Object data) {
        // The thread and position are the ones captured at creation.
        activity.onCommentAdded(threadList, position);
    }

}
