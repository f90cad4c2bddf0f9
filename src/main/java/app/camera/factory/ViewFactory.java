package app.camera.factory;

import android.content.Context;

import app.refresh.RefreshHeader;
import app.refresh.RefreshLayout;

public interface ViewFactory {
    /**
     * Same shape as ScannerFactory, but it yields a RefreshHeader instead.
     */
    RefreshHeader create(Context context, RefreshLayout cameraView);
}
