// Stand-in for king's MLKit barcode scanning (com.github.jenly1314.MLKit:mlkit-barcode-scanning): the frame
// analyser of the scan screen, over the stand-in BarcodeDecoder (ZXing).
package com.king.mlkit.vision.barcode.analyze;

import android.graphics.Bitmap;

import com.google.mlkit.vision.barcode.Barcode;
import com.king.mlkit.vision.barcode.BarcodeDecoder;
import com.king.mlkit.vision.camera.AnalyzeResult;
import com.king.mlkit.vision.camera.analyze.Analyzer;

import java.util.List;

/**
 * Decodes the frame with BarcodeDecoder and pairs the barcodes with that frame; failures pass
 * straight through.
 */
public class BarcodeScanningAnalyzer implements Analyzer<List<Barcode>> {

    @Override
    public void analyze(Bitmap frame, OnAnalyzeListener<AnalyzeResult<List<Barcode>>> listener) {
        BarcodeDecoder.process(frame, new OnAnalyzeListener<List<Barcode>>() {
            @Override
            public void onSuccess(List<Barcode> result) {
                listener.onSuccess(new AnalyzeResult<>(frame, result));
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e);
            }
        });
    }
}
