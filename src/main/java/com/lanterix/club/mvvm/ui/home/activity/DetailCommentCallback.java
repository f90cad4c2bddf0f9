/*
 * Success listener for a request tied to one comment: it hands the activity, the comment captured
 * at construction and the String result to DeleteCommentCoroutine's onDeleteCommentResult.
 */
package com.lanterix.club.mvvm.ui.home.activity;

import com.lanterix.club.mvvm.entity.CommentListx;

import im_actions.ErrorListener;

public final class DetailCommentCallback implements ErrorListener {
    public final DetailActivity activity;

    public final CommentListx comment;

    public DetailCommentCallback(DetailActivity activity, CommentListx comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public final void onSuccess(final Object data) {
        // The comment is the one fixed when the listener was built, not one read from the result.
        DeleteCommentCoroutine.Companion.onDeleteCommentResult(activity, comment, (String) data);
    }

}
