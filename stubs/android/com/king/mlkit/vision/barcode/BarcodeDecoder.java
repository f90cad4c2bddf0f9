// Stand-in for king's MLKit barcode scanning (com.github.jenly1314.MLKit:mlkit-barcode-scanning): decodes the
// codes in a bitmap. ML Kit's detector needs Google Play services, which can't run here, so ZXing reads the
// bitmap and each code found becomes an ML Kit Barcode (raw and display value, format, corner points from
// ZXing's result points, and the URL for a link).
package com.king.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.google.android.gms.internal.mlkit_vision_barcode.zzo;
import com.google.android.gms.internal.mlkit_vision_barcode.zzq;
import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.barcode.internal.zzm;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.king.mlkit.vision.camera.analyze.Analyzer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Every code ZXing finds gets value type TYPE_TEXT, or TYPE_URL when it parses as a URI, so the
 * other value types ML Kit detects (email, phone, Wi-Fi, contact and the like) never appear, and
 * ZXing formats outside the switch come out as FORMAT_UNKNOWN.
 */
public class BarcodeDecoder {

    public static void process(Bitmap bitmap, Analyzer.OnAnalyzeListener<List<Barcode>> listener) {
        List<Barcode> barcodes;
        try {
            barcodes = decode(bitmap);
        } catch (Exception e) {
            listener.onFailure(e);
            return;
        }
        if (barcodes.isEmpty()) {
            listener.onFailure(null);
        } else {
            listener.onSuccess(barcodes);
        }
    }

    static List<Barcode> decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        List<Barcode> barcodes = new ArrayList<>();
        try {
            for (Result result : new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(binaryBitmap, hints)) {
                barcodes.add(toBarcode(result));
            }
        } catch (NotFoundException e) {
            // no code in the bitmap
        }
        return barcodes;
    }

    private static Barcode toBarcode(Result result) {
        zzq value = new zzq();
        value.zza = format(result.getBarcodeFormat());
        value.zzb = result.getText();
        value.zzc = result.getText();
        value.zzd = Barcode.TYPE_TEXT;
        ResultPoint[] resultPoints = result.getResultPoints();
        Point[] corners = new Point[resultPoints == null ? 0 : resultPoints.length];
        for (int i = 0; i < corners.length; i++) {
            corners[i] = new Point((int) resultPoints[i].getX(), (int) resultPoints[i].getY());
        }
        value.zze = corners;
        ParsedResult parsed = ResultParser.parseResult(result);
        if (parsed instanceof URIParsedResult) {
            value.zzd = Barcode.TYPE_URL;
            value.zzj = new zzo(((URIParsedResult) parsed).getTitle(), ((URIParsedResult) parsed).getURI());
        }
        return new Barcode(new zzm(value));
    }

    private static int format(BarcodeFormat format) {
        switch (format) {
            case QR_CODE: return Barcode.FORMAT_QR_CODE;
            case CODE_128: return Barcode.FORMAT_CODE_128;
            case CODE_39: return Barcode.FORMAT_CODE_39;
            case CODE_93: return Barcode.FORMAT_CODE_93;
            case CODABAR: return Barcode.FORMAT_CODABAR;
            case DATA_MATRIX: return Barcode.FORMAT_DATA_MATRIX;
            case EAN_13: return Barcode.FORMAT_EAN_13;
            case EAN_8: return Barcode.FORMAT_EAN_8;
            case ITF: return Barcode.FORMAT_ITF;
            case UPC_A: return Barcode.FORMAT_UPC_A;
            case UPC_E: return Barcode.FORMAT_UPC_E;
            case PDF_417: return Barcode.FORMAT_PDF417;
            case AZTEC: return Barcode.FORMAT_AZTEC;
            default: return Barcode.FORMAT_UNKNOWN;
        }
    }
}
