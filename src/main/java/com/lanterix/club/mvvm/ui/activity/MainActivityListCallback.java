package com.lanterix.club.mvvm.ui.activity;

import java.util.List;

import permission.ListCallback;
import permission.ListCallbacks;

/**
 * Holds no state; granted results go to a static handler on MainActivity, denials to the shared
 * default.
 */
public final class MainActivityListCallback implements ListCallback {

    @Override
    public void handleDeniedResult(List list, boolean z) {
        ListCallbacks.handleDeniedResult(this, list, z);
    }

    @Override
    public final void handlePermissionResult(List list, boolean z) {
        MainActivity.handlePermissionResult(list, z);
    }
}
