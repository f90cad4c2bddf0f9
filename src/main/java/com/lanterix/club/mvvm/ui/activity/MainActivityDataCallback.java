/*
 * Receives an asynchronous result through ErrorListener and, on success, passes it as a list with
 * the stored activity to MainActivity's unread-count binding.
 */
package com.lanterix.club.mvvm.ui.activity;

import im_actions.ErrorListener;
import im_actions.ErrorListenerDefaults;

import java.util.List;

public final class MainActivityDataCallback implements ErrorListener {
    public final MainActivity activity;

    public MainActivityDataCallback(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onSuccess(Object arg) {
        // The raw cast assumes the success value is a List, or this line throws
        // ClassCastException.
        MainActivity.LoadUnreadCountsCoroutine.bindUnreadCounts(activity, (List) arg);
    }

    @Override
    public void onError() {
        ErrorListenerDefaults.onError(this);
    }
}
