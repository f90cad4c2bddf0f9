/*
 * Success listener that passes the request's result, cast to String, together with the activity,
 * to DeleteThreadCoroutine's onDeleteResult handler.
 */
package com.lanterix.club.mvvm.ui.home.activity;

import im_actions.ErrorListener;

public final class DetailActivityCallback implements ErrorListener {
    public final DetailActivity activity;

    public DetailActivityCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final Object data) {
        // A result that is not a String (null aside) makes this cast throw ClassCastException.
        DeleteThreadCoroutine.Companion.onDeleteResult(activity, (String) data);
    }
}
