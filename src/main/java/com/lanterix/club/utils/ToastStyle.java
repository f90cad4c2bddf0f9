/*
 * Defines the look of toasts shown through the Toaster library by overriding BlackToastStyle
 * getters, each of which reads resources from the supplied Context. Sizes are given in dp or sp
 * and converted to pixels with the device's display metrics, so they scale with screen density.
 */
package com.lanterix.club.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

import com.lanterix.club.R;

import com.hjq.toast.style.BlackToastStyle;

/**
 * White text on a rounded gray_light background; placement and margins are the style defaults.
 */
public class ToastStyle extends BlackToastStyle {

    @Override
    public int getTextColor(Context context) {
        return context.getResources().getColor(R.color.white);
    }

    @Override
    public Drawable getBackgroundDrawable(Context context) {
        // A new drawable is built on each call. Its 10 dp corner radius is 20 px at density 2.0.
        GradientDrawable gradientDrawable = new GradientDrawable();

        // 设置圆角四个角的半径
        gradientDrawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()));
        // 设置gradientDrawable背景颜色
        int color = context.getResources().getColor(R.color.gray_light);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    @Override
    public int getGravity() {
        return super.getGravity();
    }

    @Override
    public int getXOffset() {
        return super.getXOffset();
    }

    @Override
    public int getYOffset() {
        return super.getYOffset();
    }

    @Override
    public float getHorizontalMargin() {
        return super.getHorizontalMargin();
    }

    @Override
    public float getVerticalMargin() {
        return super.getVerticalMargin();
    }

    @Override
    public float getTextSize(Context context) {
        // The sp unit also follows the user's font-size setting, not just screen density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getVerticalPadding(Context context) {
        // The cast truncates: 10 dp at density 1.5 is 15 px, and at density 1.33 it is 13 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getHorizontalPadding(Context context) {
        // 14 dp at density 1.5 is 21 px of left and right padding.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
    }
}
