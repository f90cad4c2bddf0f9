// Stand-in for king's MLKit camera core (com.github.jenly1314.MLKit:mlkit-camera-core): maps a point of the
// analysed image onto the view that shows it centre-cropped (the preview's fill-centre scaling).
package com.king.mlkit.vision.camera.util;

import android.graphics.Point;

public class PointUtils {

    public static Point transform(int x, int y, int srcWidth, int srcHeight, int destWidth, int destHeight) {
        float scale = Math.max((float) destWidth / srcWidth, (float) destHeight / srcHeight);
        float offsetX = (destWidth - srcWidth * scale) / 2;
        float offsetY = (destHeight - srcHeight * scale) / 2;
        return new Point((int) (x * scale + offsetX), (int) (y * scale + offsetY));
    }
}
