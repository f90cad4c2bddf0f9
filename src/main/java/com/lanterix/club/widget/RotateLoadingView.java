/*
 * Animates by drawing itself again and again. Each onDraw strokes a 270 degree white arc starting
 * at angle; while the view is shown, it also moves angle on by 10 degrees and posts the next
 * frame.
 */
package com.lanterix.club.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A turning arc shown in the loading popup.
 */
public class RotateLoadingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float angle;

    public RotateLoadingView(Context context) {
        this(context, null);
    }

    public RotateLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        // The stroke is 3 dp, converted to pixels.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The inset is a full stroke width, which keeps the round-capped stroke inside the view.
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, angle, 270, false, paint);
        if (isShown()) {
            // The modulo keeps angle between 0 and 350, so one full turn takes 36 frames.
            angle = (angle + 10) % 360;
            postInvalidateOnAnimation();
        }
    }
}
