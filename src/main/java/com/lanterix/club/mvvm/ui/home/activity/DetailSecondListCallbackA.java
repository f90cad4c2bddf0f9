/*
 * Success listener that takes the result as a SecondList and passes it, with the activity and the
 * position captured at construction, to ReplyCommentCoroutine's onReplyInserted.
 */
package com.lanterix.club.mvvm.ui.home.activity;

import com.lanterix.club.mvvm.entity.SecondList;

import im_actions.ErrorListener;

public final class DetailSecondListCallbackA implements ErrorListener {
    public final int position;

    public final DetailActivity activity;

    public DetailSecondListCallbackA(int position, DetailActivity activity) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final Object data) {
        // A non-SecondList result makes this cast throw ClassCastException.
        ReplyCommentCoroutine.Companion.onReplyInserted(position, activity,
                (SecondList) data);
    }

}
