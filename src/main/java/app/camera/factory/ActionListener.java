package app.camera.factory;

import app.refresh.RefreshLayout;

public interface ActionListener {
    /**
     * Has a single method, so it can be implemented with a lambda.
     */
    void onAction(RefreshLayout cameraView);
}
