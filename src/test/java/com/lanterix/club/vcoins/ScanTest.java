/*
 * Tests the QR scanner without a camera. frame() encodes text as a 300 by 300 QR code with ZXing
 * and copies it into a bitmap, which is handed straight to the scanner's analyzeFrame. The test
 * passes once the scanner activity finishes.
 */
package com.lanterix.club.vcoins;

import android.graphics.Bitmap;
import android.graphics.Color;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanterix.club.Wait;
import com.lanterix.club.mvvm.ui.scanqr.MLKitQrCodeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The QR scanner: the camera's frame is handed in as a bitmap. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    private static Bitmap frame(String text) throws Exception {
        int size = 300;
        int[] pixels = new int[size * size];
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // Pixels are stored row by row, so the module at x=5, y=2 lands at index 2*300+5 = 605.
        // Set modules become black and unset ones white.
        for (int y = 0; y < size; y++) for (int x = 0; x < size; x++) pixels[y * size + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void aFrameWithACodeClosesTheScanner() throws Exception {
        MLKitQrCodeActivity a = Robolectric.buildActivity(MLKitQrCodeActivity.class).setup().get();
        a.getCameraScan().analyzeFrame(frame("https://static.vendor.example/app/news.html"));
        // Only the closing of the scanner is checked. What it does with the decoded text is not.
        Wait.until(a::isFinishing);
    }
}
