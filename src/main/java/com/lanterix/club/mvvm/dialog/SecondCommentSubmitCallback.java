package com.lanterix.club.mvvm.dialog;

import com.lanterix.club.mvvm.entity.SecondList;

import im_actions.ErrorListenerDefaults;
import im_actions.ErrorListener;

/**
 * Holds the popup and reply, so the reply leaves the popup's list once its deletion succeeds.
 */
public final class SecondCommentSubmitCallback implements ErrorListener {
    public final CommentPop pop;
    public final SecondList secondList;

    public SecondCommentSubmitCallback(CommentPop pop, SecondList secondList) {
        this.pop = pop;
        this.secondList = secondList;
    }

    @Override
    public final void onSuccess(Object response) {
        pop.removeSecondComment(secondList.getComment_id());
    }

    @Override
    public void onError() {
        ErrorListenerDefaults.onError(this);
    }
}
