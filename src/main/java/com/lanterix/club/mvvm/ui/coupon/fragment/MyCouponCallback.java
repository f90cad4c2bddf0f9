/*
 * Permission-request callback tied to one coupon fragment and item position. A grant hands the
 * position and flag to the fragment's onPermissionResult and drops the granted list, while a
 * denial uses the interface default.
 */
package com.lanterix.club.mvvm.ui.coupon.fragment;

import java.util.List;

import com.hjq.permissions.OnPermissionCallback;

public final class MyCouponCallback implements OnPermissionCallback {

    public final MyCouponFragment fragment;
    public final int position;

    public MyCouponCallback(MyCouponFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onDenied(List list, boolean z) {
        OnPermissionCallback.super.onDenied(list, z);
    }

    @Override
    public final void onGranted(List list, boolean z) {
        fragment.onPermissionResult(position, z);
    }
}
