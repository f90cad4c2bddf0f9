/*
 * Factory contract that builds a RefreshHeader from a Context and the RefreshLayout it will belong
 * to.
 */
package app.camera.factory;

import android.content.Context;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface ViewFactory {
    RefreshHeader create(Context context, RefreshLayout cameraView);
}
