// Stand-in for king's MLKit barcode scanning (com.github.jenly1314.MLKit:mlkit-barcode-scanning): the barcode
// scan screen's base, the camera core's base with the barcode analyser.
package com.king.mlkit.vision.barcode;

import com.google.mlkit.vision.barcode.Barcode;
import com.king.mlkit.vision.barcode.analyze.BarcodeScanningAnalyzer;
import com.king.mlkit.vision.camera.BaseCameraScanActivity;
import com.king.mlkit.vision.camera.analyze.Analyzer;

import java.util.List;

public abstract class BarcodeCameraScanActivity extends BaseCameraScanActivity<List<Barcode>> {

    @Override
    public Analyzer<List<Barcode>> createAnalyzer() {
        return new BarcodeScanningAnalyzer();
    }
}
