package com.lanterix.club.mvvm.ui.posted.activity;

import java.util.List;

import com.hjq.permissions.OnPermissionCallback;

public final class PostedCallback implements OnPermissionCallback {
    public final PostedActivity activity;

    public PostedCallback(PostedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted(List list, boolean allGranted) {
        // Passes the permissions and the all-granted flag through to the activity unchanged.
        PostedActivity.onLocationResult(this.activity, list, allGranted);
    }
}
