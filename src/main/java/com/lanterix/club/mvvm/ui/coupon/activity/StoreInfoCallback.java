/*
 * Permission-request callback for the store-info screen. On a grant it builds a new
 * CallPhoneListener for the stored activity and passes it the flag, and denials use the interface
 * default.
 */
package com.lanterix.club.mvvm.ui.coupon.activity;

import java.util.List;

import com.hjq.permissions.OnPermissionCallback;

public final class StoreInfoCallback implements OnPermissionCallback {
    public final StoreInfoActivity activity;

    public StoreInfoCallback(StoreInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(List list, boolean z) {
        OnPermissionCallback.super.onDenied(list, z);
    }

    @Override
    public final void onGranted(List list, boolean z) {
        new StoreInfoActivity.CallPhoneListener(activity).onCallPermissionResult(z);
    }
}
