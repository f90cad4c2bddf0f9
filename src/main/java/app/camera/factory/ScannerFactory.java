/*
 * Factory contract that builds a RefreshFooter from a Context and the RefreshLayout it will belong
 * to.
 */
package app.camera.factory;

import android.content.Context;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface ScannerFactory {
    RefreshFooter create(Context context, RefreshLayout refreshLayout);
}
