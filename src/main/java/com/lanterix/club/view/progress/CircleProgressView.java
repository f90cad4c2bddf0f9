/*
 * Draws a grey full ring, then a blue arc over it whose sweep is progress times 3.6 degrees.
 * setProgress stores the value and invalidates, so onDraw draws the ring again with the new sweep.
 */
package com.lanterix.club.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with the download progress, 0 to 100.
 */
public class CircleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 4 dp, converted to pixels.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 4);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval's edge, so insetting by half its width keeps the ring
        // inside the view.
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(getResources().getColor(com.lanterix.club.R.color.color_EDEDED));
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setColor(getResources().getColor(com.lanterix.club.R.color.main_blue));
        // -90 degrees is the top; for example, progress 25 sweeps 90 degrees, reaching the right
        // side.
        canvas.drawArc(bounds, -90, progress * 3.6f, false, paint);
    }
}
