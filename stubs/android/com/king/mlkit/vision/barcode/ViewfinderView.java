// Stand-in for king's MLKit barcode scanning (com.github.jenly1314.MLKit:mlkit-barcode-scanning): the view over
// the preview. It draws the scan frame, or once results are shown, a dot at each result point; tapping a dot
// reports its index.
package com.king.mlkit.vision.barcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;


import java.util.ArrayList;
import java.util.List;

/**
 * The styling attributes in AttributeSet go only to View and are never read, so the frame is a
 * fixed white square two thirds of the shorter side, with no animated scan line as in the
 * library's viewfinder.
 */
public class ViewfinderView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float pointRadius;
    private final List<Point> points = new ArrayList<>();
    private boolean showPoints;
    private OnItemClickListener onItemClickListener;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointRadius = 15 * getResources().getDisplayMetrics().density;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void showResultPoints(List<Point> points) {
        this.points.clear();
        if (points != null) {
            this.points.addAll(points);
        }
        showPoints = true;
        invalidate();
    }

    public boolean isShowPoints() {
        return showPoints;
    }

    public void showScanner() {
        showPoints = false;
        points.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (showPoints) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            for (Point point : points) {
                canvas.drawCircle(point.x, point.y, pointRadius, paint);
            }
            return;
        }
        int size = Math.min(getWidth(), getHeight()) * 2 / 3;
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(pointRadius / 5);
        paint.setColor(Color.WHITE);
        canvas.drawRect(left, top, left + size, top + size, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (showPoints && event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < points.size(); i++) {
                Point point = points.get(i);
                if (Math.hypot(event.getX() - point.x, event.getY() - point.y) <= pointRadius * 2) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(i);
                    }
                    return true;
                }
            }
        }
        return showPoints || super.onTouchEvent(event);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
