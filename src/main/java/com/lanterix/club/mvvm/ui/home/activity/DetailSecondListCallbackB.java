/*
 * Success listener that takes the result as a SecondList and passes it, with the activity and the
 * position captured at construction, to ReplySecondCommentCoroutine's onReplySecondInserted.
 */
package com.lanterix.club.mvvm.ui.home.activity;

import com.lanterix.club.mvvm.entity.SecondList;

import im_actions.ErrorListener;

public final class DetailSecondListCallbackB implements ErrorListener {
    public final int position;

    public final DetailActivity activity;

    public DetailSecondListCallbackB(int position, DetailActivity activity) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final Object data) {
        // The position is fixed when the listener is built, so it refers to the row as it was
        // then.
        ReplySecondCommentCoroutine.Companion.onReplySecondInserted(position, activity,
                (SecondList) data);
    }

}
