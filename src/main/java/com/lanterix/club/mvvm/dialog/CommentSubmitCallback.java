package com.lanterix.club.mvvm.dialog;

import com.lanterix.club.mvvm.entity.CommentListx;

import im_actions.ErrorListenerDefaults;
import im_actions.ErrorListener;

/**
 * Holds the popup and comment, so the comment leaves the popup's list once its deletion succeeds.
 */
public final class CommentSubmitCallback implements ErrorListener {
    public final CommentPop pop;
    public final CommentListx comment;

    public CommentSubmitCallback(CommentPop pop, CommentListx comment) {
        this.pop = pop;
        this.comment = comment;
    }

    @Override
    public final void onSuccess(Object response) {
        pop.removeCommentsByPostId(comment.getPost_id());
    }

    @Override
    public void onError() {
        // Errors are handed to ErrorListenerDefaults together with this callback.
        ErrorListenerDefaults.onError(this);
    }
}
