/*
 * Callback that receives a RefreshLayout together with two RefreshState values, both chosen by
 * whoever calls it.
 */
package app.camera.factory;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface ResultListener {
    void onResult(RefreshLayout cameraView, RefreshState frameMetadata, RefreshState frameInfo);
}
