/*
 * Makes a ViewPager take the height of one page. On each measure pass, every child is measured
 * with the given width and an unbounded height, and the results are cached by child position in
 * pageHeights. The cached height for currentPage, when positive, then becomes an exact height for
 * the normal ViewPager measure.
 */
package com.lanterix.club.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;

/**
 * 按当前页子视图的高度测量自身高度
 */
public class AutoHeightViewPager extends ViewPager {
    /**
     * Maps child position to measured height. It is created lazily in onMeasure and its entries
     * are overwritten on every pass.
     */
    public HashMap<Integer, Integer> pageHeights;
    public int currentPage = 0;

    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public HashMap<Integer, Integer> getViewPagerHeight() {
        return pageHeights;
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (pageHeights == null) pageHeights = new HashMap<>();
        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                pageHeights.put(i, view.getMeasuredHeight());
            }
        }
        Integer integer = pageHeights.get(currentPage);
        // If currentPage has no cached height, or that height is 0, the incoming height spec is
        // kept unchanged.
        if (integer != null && integer > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(integer, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
