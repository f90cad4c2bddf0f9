/*
 * Static helpers that wrap a Bitmap as an ML Kit InputImage and scan it for barcodes, reporting to
 * a camera Analyzer listener. deliverResult and deliverError adapt outcomes to the listener. A
 * non-empty list succeeds, while a null or empty list, or an exception, fails. recognizeAsyncWith
 * runs an ML Kit scanner limited to the given formats; recognizeAsync passes the bitmap to
 * BarcodeDecoder instead.
 */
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
        // A null listener drops the outcome silently. onFailure receives null when nothing was
        // found, so listeners must accept a null exception.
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


    /**
     * ML Kit's scanner needs Google Play services; the stand-in decoder reads the bitmap instead
     * and answers the listener before this returns, so no Task is left to return.
     */
    public static Task recognizeAsync(Bitmap bitmap, Analyzer.OnAnalyzeListener listener) {
        com.king.mlkit.vision.barcode.BarcodeDecoder.process(bitmap, listener);
        return null;
    }

    public static Task recognizeAsyncWith(Bitmap bitmap, Analyzer.OnAnalyzeListener listener, int firstCode, int... otherCodes) {
        // Formats are ML Kit barcode format constants. A new scanner is created for each call and
        // closed in the complete listener, which runs after either success or failure.
        com.google.mlkit.vision.barcode.BarcodeScannerOptions option = new com.google.mlkit.vision.barcode.BarcodeScannerOptions.Builder().setBarcodeFormats(firstCode, otherCodes).build();
        com.google.mlkit.vision.barcode.BarcodeScanner scanner = com.google.mlkit.vision.barcode.BarcodeScanning.getClient(option);
        // The success value is cast to a List before it is handed to deliverResult.
        return scanner.process(recognize(bitmap))
                .addOnSuccessListener(data -> deliverResult(listener, (List) data))
                .addOnFailureListener(e -> deliverError(listener, e))
                .addOnCompleteListener(t -> scanner.close());
    }

}
