/*
 * Draws a row of round dots inside a LinearLayout, with the dot at currentIndex in the selected
 * colour. Colours, dot size in dp and alignment come from the IndicatorView styleable.
 * setIndicatorCount redraws directly, while setCurrentIndicator redraws through message 18 on the
 * view's handler.
 */
package com.lanterix.club.mvvm.ui.im.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lanterix.club.R;

/**
 * 圆形指示器
 */
public class IndicatorView extends LinearLayout {
    /**
     * A Handler built without a looper uses the constructing thread's looper, so invalidate runs
     * there whichever thread calls setCurrentIndicator.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 18)
                invalidate();
        }
    };
    // 指示器的颜色
    public int normalColor = Color.rgb(0, 0, 0);
    public int selectedColor = Color.rgb(0, 0, 0);
    public int dotSize = 0;
    // 对齐方式
    public int alignment = 0;

    // 指示点数量
    public int count = 0;
    // 当前选中点位置
    public int currentIndex = 0;

    @SuppressLint("CustomViewStyleable")
    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A layout skips its own onDraw unless told otherwise, and the dots are drawn there.
        setWillNotDraw(false);
        // 获取控件的属性，以及 attrs.xml 文件中的自定义属性
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.IndicatorView);
            // Attributes are read by position in the styleable: 0 alignment, 1 normal colour, 2
            // selected colour, 3 dot size; defaults are black and 0.
            normalColor = array.getColor(1, Color.rgb(0, 0, 0));
            selectedColor = array.getColor(2, Color.rgb(0, 0, 0));
            // The size is taken as whole dp and converted to pixels; the gap between dots equals
            // the dot size.
            dotSize = dp2px(context, array.getInt(3, 0));
            alignment = array.getInt(0, 0);
            array.recycle();
        }
    }

    public IndicatorView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    /**
     * dp和像素转换
     *
     * @param context 上下文
     * @param dpValue dp值
     * @return 像素值
     */
    public int dp2px(Context context, int dpValue) {
        final float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5, truncated to 28
        // px.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 画点指示器
        int width = getWidth();
        int height = getHeight();
        // 所有指示点及其间隔占用的总宽度
        int distance = (2 * count - 1) * dotSize;

        Paint p = new Paint();
        p.setAntiAlias(true);

        if (count > 0) {
            for (int i = 0; i < count; i++) {
                // An index outside 0..count-1 leaves every dot in the normal colour.
                if (i == currentIndex) {
                    p.setColor(selectedColor);
                } else {
                    p.setColor(normalColor);
                }
                // Left-over width. With width 200 and distance 50, alignment 0 puts dots at 75,
                // 95, 115 (centred), 1 at 0, 20, 40, and 2 at 150, 170, 190, ending at the right
                // edge; other values keep the centred position.
                int newWidth = width - distance;
                int x = newWidth / 2 + 2 * i * dotSize;
                switch (alignment) {
                    case 0:
                        x = newWidth / 2 + 2 * i * dotSize;
                        break;
                    case 1:
                        x = 2 * i * dotSize;
                        break;
                    case 2:
                        x = newWidth + 2 * i * dotSize;
                        break;
                }
                // Centres each dot vertically.
                int y = (height - dotSize) / 2;
                RectF rectF = new RectF(x, y, x + dotSize, y + dotSize);
                canvas.drawOval(rectF, p);
            }
        }
    }

    /**
     * 设置指示器的数量
     *
     * @param count 指示器的数量
     */
    public void setIndicatorCount(int count) {
        this.count = count;
        invalidate();
    }

    /**
     * 设置当前的指示器
     *
     * @param currentIndex 指示器的位置
     */
    public void setCurrentIndicator(int currentIndex) {
        this.currentIndex = currentIndex;
        handler.sendEmptyMessage(18);
    }
}
