package com.lanterix.club.mvvm.dialog;

import com.lanterix.club.mvvm.entity.SecondList;

import im_actions.ErrorListenerDefaults;
import im_actions.ErrorListener;

/**
 * Holds the popup and reply so the async success result can be passed on together with them.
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
        // The response must be a String; any other type throws ClassCastException here.
        DeleteSecondThreadCoroutine.deleteSecondBridge(pop, secondList, (String)response);
    }

    @Override
    public void onError() {
        ErrorListenerDefaults.onError(this);
    }
}
