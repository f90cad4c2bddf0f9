/*
 * Binds a draft's list position to a delete request; on success, passes the activity, that
 * position and the returned id cast to String to DeleteDraftCoroutine.INSTANCE.removeItemAt.
 */
package com.lanterix.club.mvvm.ui.mine.activity;

import im_actions.ErrorListener;

public final class DraftBoxCallback implements ErrorListener {
    public final DraftBoxActivity activity;
    public final int position;

    public DraftBoxCallback(DraftBoxActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object deleteId) {
        DeleteDraftCoroutine.INSTANCE.removeItemAt(
                this.activity,
                this.position,
                (String) deleteId
        );
    }
}
