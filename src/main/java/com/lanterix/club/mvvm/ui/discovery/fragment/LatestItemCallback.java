/*
 * Result listener bound to one LatestFragment and list position. On success it calls
 * DeleteThreadCoroutine.removeItemAt with both and the result string, and errors go to
 * ErrorListenerDefaults.onError.
 */
package com.lanterix.club.mvvm.ui.discovery.fragment;

import im_actions.ErrorListener;
import im_actions.ErrorListenerDefaults;

public final class LatestItemCallback implements ErrorListener {

    public final LatestFragment fragment;
    public final int position;

    public LatestItemCallback(LatestFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object arg) {
        LatestFragment.Deletion.DeleteThreadCoroutine.removeItemAt(fragment, position, (String) arg);
    }

    @Override
    public void onError() {
        ErrorListenerDefaults.onError(this);
    }

}
