/*
 * Success listener that treats the request's result as a CommentListx and passes it, with the
 * activity, to PostCommentCoroutine.appendComment.
 */
package com.lanterix.club.mvvm.ui.home.activity;

import com.lanterix.club.mvvm.entity.CommentListx;

import im_actions.ErrorListener;

public final class DetailCommentListCallback implements ErrorListener {
    public final DetailActivity activity;

    public DetailCommentListCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final Object data) {
        // The cast throws ClassCastException for any result that is not a CommentListx.
        PostCommentCoroutine.INSTANCE.appendComment(activity, (CommentListx) data);
    }

}
