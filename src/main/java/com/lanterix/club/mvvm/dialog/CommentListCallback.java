/*
 * Request callback for the comment list: on success it casts the response to CommentListx and
 * passes it to pop.addComment. A response of any other type throws ClassCastException, and errors
 * go to ErrorListenerDefaults.
 */
package com.lanterix.club.mvvm.dialog;

import com.lanterix.club.mvvm.entity.CommentListx;

import im_actions.ErrorListenerDefaults;
import im_actions.ErrorListener;

public final class CommentListCallback implements ErrorListener {
    public final CommentPop pop;

    public CommentListCallback(CommentPop pop) {
        this.pop = pop;
    }

    @Override
    public final void onSuccess(Object response) {
        pop.addComment((CommentListx) response);
    }

    @Override
    public void onError() {
        ErrorListenerDefaults.onError(this);
    }
}
