/*
 * Draws the image clipped to the largest circle centred in the view. When a border shader is set,
 * it then strokes a gradient ring just inside that circle. The shader spans the view's pixel
 * bounds, so it is rebuilt both when colours are set and when the size changes, and onDraw only
 * reads it.
 */
package com.lanterix.club.widget.shapeImageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A round image (avatars, circle icons), optionally ringed by a gradient border set with
 * setGradientColors.
 */
public class ShapeImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] gradientColors;

    public ShapeImageView(Context context) {
        this(context, null);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * Colours of the border ring, from top-left to bottom-right; two or more.
     */
    public void setGradientColors(int[] colors) {
        gradientColors = colors;
        // Before the first layout the size is 0, so the shader is cleared here and built later in
        // onSizeChanged.
        updateBorderShader(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBorderShader(w, h);
    }

    private void updateBorderShader(int w, int h) {
        // One colour or none clears the shader, and that also turns the ring off in onDraw.
        if (gradientColors != null && gradientColors.length > 1 && w > 0 && h > 0) {
            borderPaint.setShader(new LinearGradient(0, 0, w, h, gradientColors, null, Shader.TileMode.CLAMP));
        } else {
            borderPaint.setShader(null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // A 100x60 view gives centre (50, 30) and radius 30, so the circle touches the shorter
        // sides.
        float radius = Math.min(cx, cy);
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        // The ring is drawn after restore so the clip does not cut it. Its radius is pulled in by
        // half the stroke (30 - 2 = 28 for a 4px stroke at density 2), so its outer edge meets the
        // clip circle.
        if (borderPaint.getShader() != null) {
            canvas.drawCircle(cx, cy, radius - borderPaint.getStrokeWidth() / 2, borderPaint);
        }
    }
}
