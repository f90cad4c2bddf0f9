// Stand-in for king's MLKit camera core (com.github.jenly1314.MLKit:mlkit-camera-core): the frame analyser.
// No CameraX here, so a frame is a Bitmap.
package com.king.mlkit.vision.camera.analyze;

import android.graphics.Bitmap;

import com.king.mlkit.vision.camera.AnalyzeResult;

public interface Analyzer<T> {

    void analyze(Bitmap frame, OnAnalyzeListener<AnalyzeResult<T>> listener);

    interface OnAnalyzeListener<T> {
        void onSuccess(T result);

        void onFailure(Exception e);
    }
}
