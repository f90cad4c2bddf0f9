package app.camera.factory;

import app.refresh.RefreshLayout;
import app.refresh.state.RefreshState;

public interface ResultListener {
    /**
     * Both trailing arguments are RefreshState, so keep their order the same across callers.
     */
    void onResult(RefreshLayout cameraView, RefreshState frameMetadata, RefreshState frameInfo);
}
