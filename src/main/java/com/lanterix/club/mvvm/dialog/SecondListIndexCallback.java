/*
 * Request callback that takes the same steps as SecondListCallback: it stores a position and, on
 * success, casts the response to SecondList and passes both to pop.insertReply. Errors go to
 * ErrorListenerDefaults.
 */
package com.lanterix.club.mvvm.dialog;

import com.lanterix.club.mvvm.entity.SecondList;

import im_actions.ErrorListenerDefaults;
import im_actions.ErrorListener;

public final class SecondListIndexCallback implements ErrorListener {
    public final int position;
    public final CommentPop pop;

    public SecondListIndexCallback(int position, CommentPop pop) {
        this.position = position;
        this.pop = pop;
    }

    @Override
    public final void onSuccess(Object response) {
        pop.insertReply(position, (SecondList)response);
    }

    @Override
    public void onError() {
        ErrorListenerDefaults.onError(this);
    }
}
