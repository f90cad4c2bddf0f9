/*
 * Draws a spinner of dotCount rounded line segments placed around the centre, each tinted between
 * bright and dim; shifting every tint by one step every 80 ms makes it appear to turn. refreshTask
 * advances frame, requests a redraw and reposts itself while the view is attached, and
 * onSizeChanged computes the geometry onDraw uses.
 */
package com.lanterix.club.mvvm.ui.im.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lxj.xpopup.util.XPopupUtils;

public class LoadingView extends View {
    /**
     * The starting 2 is taken as dp in the constructor; onSizeChanged later resets the stroke to 1
     * dp.
     */
    public float strokeWidth = 2, radius, centerX, centerY, lineLength, lineStartX, lineEndX;
    public ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    public Paint paint;

    public int brightColor = Color.parseColor("#ffffff"), dimColor = Color.parseColor("#666666"), dotCount = 10;
    /**
     * 36 degrees between segments for 10 of them.
     */
    public float angleStep = 360f / dotCount;
    public int frame = 0;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = XPopupUtils.dp2px(context, strokeWidth);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
    }

    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            frame++;
            postInvalidate(0, 0, getMeasuredWidth(), getMeasuredHeight());
            postDelayed(refreshTask, 80);
        }
    };

    public void startSpinning() {
        // Removing first keeps a single copy queued, so repeated calls do not speed up the
        // animation.
        removeCallbacks(refreshTask);
        postDelayed(refreshTask, 80);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startSpinning();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(refreshTask);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int colorIndex;
        float fraction;
        int color;
        for (int i = dotCount - 1; i >= 0; i--) {
            // colorIndex runs 1..dotCount for non-negative frame. At frame 0, i = 9 gives 10,
            // fraction 1.0, the dim colour; i = 0 gives 1, fraction 0.1, nearly bright. Each frame
            // shifts every segment one slot.
            colorIndex = Math.abs(frame + i) % dotCount + 1;
            fraction = 1f * colorIndex / dotCount;
            color = (int) argbEvaluator.evaluate(fraction, brightColor, dimColor);
            paint.setColor(color);
            // canvas执行的操作，后执行的在上方
            canvas.drawLine(lineStartX, centerY, lineEndX, centerY, paint);
            canvas.drawCircle(lineStartX, centerY, strokeWidth / 2, paint);
            canvas.drawCircle(lineEndX, centerY, strokeWidth / 2, paint);
            // Rotations accumulate; after dotCount steps the canvas has turned a full 360 degrees,
            // and each segment is drawn on the horizontal line through the centre before turning.
            canvas.rotate(angleStep, centerX, centerY);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: width 100 gives radius 50, lineLength 20, centre 50, so each segment runs from
        // x 70 to about 86.7.
        radius = getMeasuredWidth() / 2f;
        lineLength = radius / 2.5f;
        centerX = getMeasuredWidth() / 2f;
        centerY = getMeasuredHeight() / 2f;
        strokeWidth = XPopupUtils.dp2px(getContext(), 1);
        paint.setStrokeWidth(strokeWidth);
        lineStartX = centerX + lineLength;
        lineEndX = lineStartX + radius / 3f;
    }
}
