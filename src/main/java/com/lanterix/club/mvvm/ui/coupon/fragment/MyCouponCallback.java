package com.lanterix.club.mvvm.ui.coupon.fragment;

import java.util.List;

import permission.ListCallback;
import permission.ListCallbacks;

/**
 * Position is fixed at construction, so the result applies to whichever item was clicked when the
 * request began.
 */
public final class MyCouponCallback implements ListCallback {

    public final MyCouponFragment fragment;
    public final int position;

    public MyCouponCallback(MyCouponFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void handleDeniedResult(List list, boolean z) {
        ListCallbacks.handleDeniedResult(this, list, z);
    }

    @Override
    public final void handlePermissionResult(List list, boolean z) {
        MyCouponFragment.onPermissionResult(fragment, position, list, z);
    }
}
