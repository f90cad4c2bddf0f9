/*
 * Single-method callback that hands a RefreshLayout to whoever implements onPreview.
 */
package app.camera.factory;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface PreviewListener {
    void onPreview(RefreshLayout cameraView);
}
