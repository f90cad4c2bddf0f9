/*
 * Success listener bound to one SecondList reply: on success it passes the activity, that reply
 * and the String result to DeleteReplyCoroutine's onDeleteReplyResult.
 */
package com.lanterix.club.mvvm.ui.home.activity;

import com.lanterix.club.mvvm.entity.SecondList;

import im_actions.ErrorListener;

public final class DetailSecondListCallback implements ErrorListener {
    public final DetailActivity activity;

    public final SecondList secondList;

    public DetailSecondListCallback(DetailActivity activity, SecondList secondList) {
        this.activity = activity;
        this.secondList = secondList;
    }

    @Override
    public final void onSuccess(final Object data) {
        // The reply passed on is the one captured at construction; only the status comes from the
        // result.
        DeleteReplyCoroutine.Companion.onDeleteReplyResult(activity, secondList, (String) data);
    }

}
