/*
 * A rich text editor that scrolls its own content inside a scrolling parent, and hands the gesture
 * to the parent when its text has reached an end or has not scrolled. dispatchTouchEvent clears
 * the per-gesture flags on each ACTION_DOWN. onMeasure computes the largest scroll offset, and
 * onScrollChanged records scrolling and detects reaching either end. onTouchEvent then uses those
 * flags to tell the parent to stop or resume intercepting touches.
 */
package com.lanterix.club.view.postEdit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lanterix.richeditor.RichEditText;

public class ScrollEditText extends RichEditText {

    /**
     * Largest vertical scroll offset: layout height plus total padding minus measured height, e.g.
     * 500 + 20 - 300 = 220. It is recomputed on each measure and compared with the scroll offset
     * in onScrollChanged.
     */
    public int maxScrollY;

    /**
     * Finger travel in raw pixels beyond which a gesture that has not scrolled the text is handed
     * to the parent.
     */
    public final int scrollThreshold = 20;
    //控件在scrollview中手指上下滑到底或顶部
    public boolean scrollAtEdge = false;
    //在EditText中手指上下滚动中是否存在上下滚动
    public boolean hasScrolled = false;

    /**
     * Raw Y of the first move in the current gesture; 0 means it has not been recorded yet.
     */
    public float downRawY = 0;

    public ScrollEditText(Context context) {
        this(context, null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            scrollAtEdge = false;
            hasScrolled = false;
            downRawY = 0;
        }
        return super.dispatchTouchEvent(event);
    }

    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        maxScrollY = getLayout().getHeight() + getTotalPaddingTop() + getTotalPaddingBottom() - getMeasuredHeight();
    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        hasScrolled = true;
        if (t == maxScrollY || t == 0) {
            getParent().requestDisallowInterceptTouchEvent(false);
            scrollAtEdge = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = super.onTouchEvent(ev);

        //首先判断是否存在上下滑动到顶部或底部，如果存在在此不需要自己处理嵌套滑动
        if (!scrollAtEdge) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Relies on the reset at ACTION_DOWN, so the first move of each gesture sets the
            // baseline.
            if (downRawY == 0) {
                downRawY = ev.getRawY();
            }

            //判断是否在EditText中上下滑动过，如果滑动过自己处理，如果没有滑动嵌套时外部处理
            if (Math.abs(downRawY - ev.getRawY()) > scrollThreshold && !hasScrolled) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return result;
    }
}
