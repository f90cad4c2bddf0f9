/*
 * Robolectric tests of PreviewActivity with native graphics, so real images decode. preview()
 * passes a one-item previewList at position 0 and waits until the progress view is GONE, which
 * marks the image as loaded. longPressThen() then sends raw touches to raise the long-press menu
 * and taps one of its buttons. One test checks that a QR code in a local PNG opens WebActivity
 * with its link, and the other that saving writes a non-empty file to the downloads folder.
 */
package com.lanterix.club.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanterix.club.Backend;
import com.lanterix.club.R;
import com.lanterix.club.Wait;
import com.lanterix.club.mvvm.ui.activity.WebActivity;
import com.lanterix.club.mvvm.ui.im.look.PreviewActivity;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import preview.PreviewData;

/** The full-screen image preview a feed row's image opens, with its long-press menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewTest {
    private static PreviewActivity preview(String image) {
        ArrayList<PreviewData> list = new ArrayList<>();
        // A single PreviewData of kind "image" whose second argument is the path or URL to show;
        // the remaining arguments stay empty and zero.
        list.add(new PreviewData("image", image, "", 0L));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("position", 0).putExtra("previewList", list);
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        // The progress view may not be attached yet, so it is null-checked before its visibility
        // is read.
        Wait.until(() -> activity.findViewById(R.id.progress) != null
                && activity.findViewById(R.id.progress).getVisibility() == View.GONE);
        return activity;
    }

    /** Long-presses the image and taps a button of the menu that follows. */
    private static void longPressThen(PreviewActivity activity, int button) {
        // The photo view takes long presses through its gesture detector, from touches.
        View photo = activity.findViewById(R.id.preview_image);
        // Both events share the down time t. The up event is stamped t + 1000, and
        // Wait.settle(1000) lets that much time pass while the finger is down, longer than the
        // platform's long-press timeout, so the gesture detector reports a long press rather than
        // a tap. (10, 10) lies inside the view.
        long t = android.os.SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Wait.settle(1000);
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        View root = activity.getWindow().getDecorView();
        Wait.until(() -> root.findViewById(button) != null && root.findViewById(button).isShown());
        root.findViewById(button).performClick();
    }

    @Test
    public void scanOpensTheLinkOfTheQrCodeInTheImage() throws Exception {
        String link = "https://example.org/invite?c=42";
        // Encodes the link into a 300 by 300 module matrix; each set module becomes a black pixel
        // (0) and each clear one a white pixel (0xffffff) in an RGB image written out as PNG.
        BitMatrix matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xffffff);
            }
        }
        File file = File.createTempFile("code", ".png");
        ImageIO.write(image, "png", file);

        PreviewActivity activity = preview(file.getAbsolutePath());
        // secondButton_426 is the menu entry that must start WebActivity with the decoded link as
        // the URL extra.
        longPressThen(activity, R.id.secondButton_426);
        Intent web = HomeFeedTest.started(activity);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(link, web.getStringExtra("URL"));
    }

    @Test
    public void saveDownloadsTheImage() {
        // The nanoTime suffix gives each run a distinct file name on the server's image path.
        String url = Backend.get().baseUrl() + "/_stub/img/saved-" + System.nanoTime() + ".png";
        PreviewActivity activity = preview(url);
        longPressThen(activity, R.id.thirdButton_472);
        File dir = activity.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS);
        // Passes once the app's external downloads directory lists at least one file and the first
        // listed file has bytes.
        Wait.until(() -> dir.listFiles() != null && dir.listFiles().length > 0 && dir.listFiles()[0].length() > 0);
    }
}
