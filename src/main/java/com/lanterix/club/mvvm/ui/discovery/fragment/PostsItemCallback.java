/*
 * Result listener bound to one PostsFragment and list position. On success it calls
 * DeleteThreadCoroutine.removeItemAt with both and the result string, and errors go to
 * ErrorListenerDefaults.onError.
 */
package com.lanterix.club.mvvm.ui.discovery.fragment;

import im_actions.ErrorListener;
import im_actions.ErrorListenerDefaults;

public final class PostsItemCallback implements ErrorListener {

    public final PostsFragment fragment;
    public final int position;

    public PostsItemCallback(PostsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object arg) {
        PostsFragment.Deletion.DeleteThreadCoroutine.removeItemAt(fragment, position, (String) arg);
    }

    @Override
    public void onError() {
        ErrorListenerDefaults.onError(this);
    }
}
