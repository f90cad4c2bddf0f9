/*
 * Success listener that, when a request finishes, asks the fragment to remove the row at the
 * position captured at construction; the result object is ignored.
 */
package com.lanterix.club.mvvm.ui.home;

import im_actions.ErrorListener;

public final class HomeFragmentLoadCallback implements ErrorListener {
    public final HomeFragment fragment;

    public final int position;

    public HomeFragmentLoadCallback(HomeFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onSuccess(final Object data) {
        fragment.removeAndDelay(position);
    }

}
