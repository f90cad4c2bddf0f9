/*
 * Permission-request callback bound to one coupon-center activity and list position. A grant calls
 * that activity's handleItemClick with the position, the granted list and the flag, and a denial
 * uses the interface default.
 */
package com.lanterix.club.mvvm.ui.coupon.activity;

import java.util.List;

import com.hjq.permissions.OnPermissionCallback;

public final class CouponCenterCallback implements OnPermissionCallback {
    public final CouponCenterActivity activity;
    public final int position;

    public CouponCenterCallback(CouponCenterActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onDenied(List list, boolean z) {
        OnPermissionCallback.super.onDenied(list, z);
    }

    @Override
    public final void onGranted(List list, boolean z) {
        activity.handleItemClick(position, list, z);
    }
}
