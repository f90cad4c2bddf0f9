/*
 * Result listener that forwards a success string to CancelLikeContinuation.onCancelLikeResult and
 * sends errors to ErrorListenerDefaults.onError.
 */
package com.lanterix.club.mvvm.ui.discovery.fragment;

import im_actions.ErrorListener;
import im_actions.ErrorListenerDefaults;

public final class AllRefreshCallback implements ErrorListener {
    @Override
    public final void onSuccess(Object arg) {
        CancelLikeContinuation.INSTANCE.onCancelLikeResult((String) arg);
    }

    @Override
    public void onError() {
        ErrorListenerDefaults.onError(this);
    }

}
