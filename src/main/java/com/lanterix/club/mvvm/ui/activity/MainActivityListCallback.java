/*
 * Permission-request callback that forwards grants to the static
 * MainActivity.handlePermissionResult, while denials fall through to the interface's default
 * handling.
 */
package com.lanterix.club.mvvm.ui.activity;

import java.util.List;

import com.hjq.permissions.OnPermissionCallback;

public final class MainActivityListCallback implements OnPermissionCallback {

    @Override
    public void onDenied(List list, boolean z) {
        OnPermissionCallback.super.onDenied(list, z);
    }

    @Override
    public final void onGranted(List list, boolean z) {
        MainActivity.handlePermissionResult(list, z);
    }
}
