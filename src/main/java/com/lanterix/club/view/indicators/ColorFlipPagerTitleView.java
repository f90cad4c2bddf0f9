/*
 * Tab title that changes its text colour in one step instead of blending it. As a swipe goes on,
 * MagicIndicator calls onLeave and onEnter, and each picks a colour by comparing its percent with
 * CHANGE_PERCENT.
 */
package com.lanterix.club.view.indicators;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Tab title whose colour flips between normal and selected halfway through a page swipe.
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {
    private static final float CHANGE_PERCENT = 0.5f;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Once the swipe reaches halfway, the leaving tab shows the normal colour; at 0.4 it still
        // shows the selected one.
        setTextColor(leavePercent >= CHANGE_PERCENT ? mNormalColor : mSelectedColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(enterPercent >= CHANGE_PERCENT ? mSelectedColor : mNormalColor);
    }
}
