package app.camera.factory;

import app.refresh.RefreshLayout;

public interface PreviewListener {
    /**
     * Receives only the RefreshLayout; no other data is passed along.
     */
    void onPreview(RefreshLayout cameraView);
}
