// Stand-in for GradientTextView (com.flyjingfish.gradienttextviewlib): a TextView whose text is
// painted with a left-to-right linear gradient.
package com.flyjingfish.gradienttextviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GradientTextView extends AppCompatTextView {
    private int[] mGradientColors;

    public GradientTextView(Context context) {
        super(context);
    }

    /**
     * This stub ignores gradient attributes in attrs, unlike GradientTextView, which reads its
     * gradient colours from XML; only setGradientColors sets them here.
     */
    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGradientColors(int[] gradientColors) {
        mGradientColors = gradientColors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mGradientColors != null && mGradientColors.length >= 2 && getWidth() > 0) {
            getPaint().setShader(new LinearGradient(0, 0, getWidth(), 0, mGradientColors, null, Shader.TileMode.CLAMP));
        } else {
            getPaint().setShader(null);
        }
        super.onDraw(canvas);
    }
}
