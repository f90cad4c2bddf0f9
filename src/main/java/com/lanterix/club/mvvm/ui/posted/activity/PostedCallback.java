package com.lanterix.club.mvvm.ui.posted.activity;

import java.util.List;

import callback.ListCallback;

public final class PostedCallback implements ListCallback {
    public final PostedActivity activity;

    public PostedCallback(PostedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onListResult(List list, boolean hasMore) {
        // Passes the page and the hasMore flag through to the activity unchanged.
        PostedActivity.onLocationResult(this.activity, list, hasMore);
    }
}
