// Stand-in for king's MLKit camera core (com.github.jenly1314.MLKit:mlkit-camera-core): the scan settings and
// the frame pipeline. The camera can't run here: a frame is handed in as a Bitmap (analyzeFrame), is passed to
// the analyser while analysing is on, and a found result goes to the callback (with a vibration when asked).
// The torch is only a flag; the beep is not played.
package com.king.mlkit.vision.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Vibrator;

import com.king.mlkit.vision.camera.analyze.Analyzer;

public class CameraScan<T> {
    private final Context context;
    private Analyzer<T> analyzer;
    private OnScanResultCallback<T> callback;
    private boolean analyzeImage = true;
    private boolean playBeep;
    private boolean vibrate;
    private boolean torch;

    public CameraScan(Context context) {
        this.context = context;
    }

    public CameraScan<T> setAnalyzer(Analyzer<T> analyzer) {
        this.analyzer = analyzer;
        return this;
    }

    public CameraScan<T> setOnScanResultCallback(OnScanResultCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    public CameraScan<T> setAnalyzeImage(boolean analyze) {
        this.analyzeImage = analyze;
        return this;
    }

    public CameraScan<T> setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    public CameraScan<T> setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    public void enableTorch(boolean torch) {
        this.torch = torch;
    }

    public boolean isTorchEnabled() {
        return torch;
    }

    /** A frame as the camera would deliver it. */
    public void analyzeFrame(Bitmap frame) {
        if (!analyzeImage || analyzer == null || frame == null) {
            return;
        }
        analyzer.analyze(frame, new Analyzer.OnAnalyzeListener<AnalyzeResult<T>>() {
            @Override
            public void onSuccess(AnalyzeResult<T> result) {
                if (vibrate) {
                    Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    if (vibrator != null) {
                        vibrator.vibrate(200);
                    }
                }
                if (callback != null) {
                    callback.onScanResultCallback(result);
                }
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    public interface OnScanResultCallback<T> {
        void onScanResultCallback(AnalyzeResult<T> result);
    }
}
