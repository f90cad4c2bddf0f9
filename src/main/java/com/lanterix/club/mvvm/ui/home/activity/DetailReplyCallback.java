/*
 * Success listener that forwards the request's result, cast to String, with the activity, to
 * SupportLikeCoroutine's onSupportLikeResult handler.
 */
package com.lanterix.club.mvvm.ui.home.activity;

import im_actions.ErrorListener;

public final class DetailReplyCallback implements ErrorListener {
    public final DetailActivity activity;

    public DetailReplyCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final Object data) {
        SupportLikeCoroutine.Companion.onSupportLikeResult(activity, (String) data);
    }

}
