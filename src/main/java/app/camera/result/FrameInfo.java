/*
 * Getter-only contract for one result: its Rect and Point geometry, its label, its count, its
 * VisionResult details and its format code.
 */
package app.camera.result;

import android.graphics.Point;
import android.graphics.Rect;

import app.vision.VisionResult;

public interface FrameInfo {

    Rect getBounds();

    Point[] getPoints();

    String getLabel();

    int getCount();

    VisionResult.Details getDetails();

    int getFormat();
}
