/*
 * Single-method callback that hands a RefreshLayout to whoever implements onAction.
 */
package app.camera.factory;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface ActionListener {
    void onAction(RefreshLayout cameraView);
}
