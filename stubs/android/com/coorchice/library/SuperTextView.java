// Stand-in for SuperTextView (com.coorchice.library): a TextView that can fill its background
// with a top-to-bottom gradient (the "shader").
package com.coorchice.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SuperTextView extends AppCompatTextView {
    private boolean mShaderEnable;
    private int mShaderStartColor;
    private int mShaderEndColor;
    private final Paint mShaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SuperTextView(Context context) {
        super(context);
    }

    /**
     * stv_ attributes in attrs are not read in this stub, unlike SuperTextView, which takes
     * corners, solid colour and shader from XML; only the setters set the shader.
     */
    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SuperTextView setShaderEnable(boolean shaderEnable) {
        mShaderEnable = shaderEnable;
        invalidate();
        return this;
    }

    public SuperTextView setShaderStartColor(int shaderStartColor) {
        mShaderStartColor = shaderStartColor;
        invalidate();
        return this;
    }

    public SuperTextView setShaderEndColor(int shaderEndColor) {
        mShaderEndColor = shaderEndColor;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mShaderEnable) {
            mShaderPaint.setShader(new LinearGradient(0, 0, 0, getHeight(), mShaderStartColor, mShaderEndColor, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, getWidth(), getHeight(), mShaderPaint);
        }
        super.onDraw(canvas);
    }
}
