package app.camera.factory;

import android.content.Context;

import app.refresh.RefreshFooter;
import app.refresh.RefreshLayout;

public interface ScannerFactory {
    /**
     * Returns a RefreshFooter for the given RefreshLayout, built with the supplied Context.
     */
    RefreshFooter create(Context context, RefreshLayout refreshLayout);
}
