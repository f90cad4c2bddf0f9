package com.lanterix.club.mvvm.ui.coupon.activity;

import java.util.List;

import permission.ListCallback;
import permission.ListCallbacks;

/**
 * Position is fixed at construction, so the result applies to whichever item was clicked when the
 * request began.
 */
public final class CouponCenterCallback implements ListCallback {
    public final CouponCenterActivity activity;
    public final int position;

    public CouponCenterCallback(CouponCenterActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void handleDeniedResult(List list, boolean z) {
        ListCallbacks.handleDeniedResult(this, list, z);
    }

    @Override
    public final void handlePermissionResult(List list, boolean z) {
        // Denials take the shared default path; only this method reaches the activity.
        CouponCenterActivity.handleItemClick(activity, position, list, z);
    }
}
