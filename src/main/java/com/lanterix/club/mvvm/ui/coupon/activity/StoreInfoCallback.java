package com.lanterix.club.mvvm.ui.coupon.activity;

import java.util.List;

import permission.ListCallback;
import permission.ListCallbacks;

/**
 * Keeps the activity so the permission result can be applied to it; denials use the shared default
 * path.
 */
public final class StoreInfoCallback implements ListCallback {
    public final StoreInfoActivity activity;

    public StoreInfoCallback(StoreInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleDeniedResult(List list, boolean z) {
        ListCallbacks.handleDeniedResult(this, list, z);
    }

    @Override
    public final void handlePermissionResult(List list, boolean z) {
        StoreInfoActivity.CallPhoneListener.onCallPermissionResult(activity, list, z);
    }
}
