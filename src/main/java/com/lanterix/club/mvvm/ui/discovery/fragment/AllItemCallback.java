/*
 * Result listener bound to one AllFragment and list position. On success it passes both, with the
 * result string, to DeleteThreadContinuation.removeThread, and errors go to
 * ErrorListenerDefaults.onError.
 */
package com.lanterix.club.mvvm.ui.discovery.fragment;

import im_actions.ErrorListener;
import im_actions.ErrorListenerDefaults;

public final class AllItemCallback implements ErrorListener {

    public final AllFragment fragment;
    public final int position;

    public AllItemCallback(AllFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object arg) {
        DeleteThreadContinuation.INSTANCE.removeThread(fragment, position, (String) arg);
    }

    @Override
    public void onError() {
        ErrorListenerDefaults.onError(this);
    }

}
