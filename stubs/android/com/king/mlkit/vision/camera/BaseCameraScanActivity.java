// Stand-in for king's MLKit camera core (com.github.jenly1314.MLKit:mlkit-camera-core): the scan screen's base.
// The camera can't run here; startCamera hands in the image file named by the intent extra FRAME_PATH (if any)
// as the camera's frame, and getCameraScan().analyzeFrame(bitmap) hands in any later one.
package com.king.mlkit.vision.camera;

import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.king.mlkit.vision.camera.analyze.Analyzer;

public abstract class BaseCameraScanActivity<T> extends AppCompatActivity implements CameraScan.OnScanResultCallback<T> {

    public static final String FRAME_PATH = "frame_path";

    private CameraScan<T> mCameraScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initUI();
    }

    public void initUI() {
        initCameraScan();
        startCamera();
    }

    public void initCameraScan() {
        mCameraScan = new CameraScan<T>(this);
        mCameraScan.setAnalyzer(createAnalyzer());
        mCameraScan.setOnScanResultCallback(this);
    }

    public void startCamera() {
        String path = getIntent().getStringExtra(FRAME_PATH);
        if (path != null) {
            mCameraScan.analyzeFrame(BitmapFactory.decodeFile(path));
        }
    }

    public abstract int getLayoutId();

    public CameraScan<T> getCameraScan() {
        return mCameraScan;
    }

    public abstract Analyzer<T> createAnalyzer();
}
