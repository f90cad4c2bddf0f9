package app.vision;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;

import java.util.List;

import com.king.mlkit.vision.camera.analyze.Analyzer;

/**
 * 图片搜索
 */
public abstract class BitmapSearch {

    public static com.google.mlkit.vision.common.InputImage recognize(Bitmap bitmap) {
        return recognizeRotated(bitmap, 0);
    }

    public static com.google.mlkit.vision.common.InputImage recognizeRotated(Bitmap bitmap, int rotation) {
        return com.google.mlkit.vision.common.InputImage.fromBitmap(bitmap, rotation);
    }

    public static void deliverResult(Analyzer.OnAnalyzeListener listener, List data) {
        if (listener != null) {
            if (data != null && !data.isEmpty()) {
                listener.onSuccess(data);
            } else {
                listener.onFailure(null);
            }
        }
    }

    public static void deliverError(Analyzer.OnAnalyzeListener listener, Exception e) {
        if (listener != null) {
            listener.onFailure(e);
        }
    }


    public static Task recognizeAsync(Bitmap bitmap, Analyzer.OnAnalyzeListener listener) {
        return recognizeAsyncWith(bitmap, listener, 0);
    }

    public static Task recognizeAsyncWith(Bitmap bitmap, Analyzer.OnAnalyzeListener listener, int firstCode, int... otherCodes) {
        com.google.mlkit.vision.barcode.BarcodeScannerOptions option = new com.google.mlkit.vision.barcode.BarcodeScannerOptions.Builder().setBarcodeFormats(firstCode, otherCodes).build();
        return com.google.mlkit.vision.barcode.BarcodeScanning.getClient(option).process(recognize(bitmap))
                .addOnSuccessListener(data -> deliverResult(listener, (List) data))
                .addOnFailureListener(e -> deliverError(listener, e));
    }

}
