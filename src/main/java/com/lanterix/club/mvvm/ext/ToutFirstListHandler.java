/*
 * Handles a permission request's result. On grant it passes its stored Context, the granted list
 * and the flag unchanged to ToutKt.openStoreListOrToast; on denial it defers to
 * OnPermissionCallback's default onDenied.
 */
package com.lanterix.club.mvvm.ext;

import android.content.Context;

import java.util.List;

import com.hjq.permissions.OnPermissionCallback;

public final class ToutFirstListHandler implements OnPermissionCallback {

    public final Context context;

    public ToutFirstListHandler(Context context) {
        this.context = context;
    }

    // Falls back to the interface's default behaviour.
    @Override
    public void onDenied(List list, boolean flag) {
        OnPermissionCallback.super.onDenied(list, flag);
    }

    @Override
    public final void onGranted(List list, boolean flag) {
        ToutKt.openStoreListOrToast(context, list, flag);
    }
}
