package com.lanterix.club.mvvm.ui.home;

import im_actions.ErrorListener;

public final class HomeErrorLogCallback implements ErrorListener {
    @Override
    public final void onSuccess(final Object data) {
        // Nothing more to do: the like was already applied to the row before the request, as in
        // HomeFragment.onLikeAction, whose listener is empty as well.
    }
}
