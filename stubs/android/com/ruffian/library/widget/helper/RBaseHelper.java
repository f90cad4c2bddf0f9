/*
 * Stand-in for the RWidgetHelper library (RuffianZhong, com.ruffian.library.widget), which no
 * registry here serves: keeps a view's background colour or gradient, border and corner radii,
 * and applies them as a GradientDrawable background on every change.
 */
package com.ruffian.library.widget.helper;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RBaseHelper<T extends View> {
    protected final T mView;
    private final GradientDrawable background = new GradientDrawable();
    private int backgroundColorNormal = Color.TRANSPARENT;
    private int[] backgroundColorNormalArray;
    private int borderColorNormal = Color.TRANSPARENT;
    private int borderWidthNormal;
    private float cornerRadiusTopLeft;
    private float cornerRadiusTopRight;
    private float cornerRadiusBottomLeft;
    private float cornerRadiusBottomRight;

    public RBaseHelper(T view) {
        mView = view;
    }

    public RBaseHelper<T> setBackgroundColorNormal(int color) {
        backgroundColorNormal = color;
        backgroundColorNormalArray = null;
        apply();
        return this;
    }

    /** A left-to-right gradient through the colours. */
    public RBaseHelper<T> setBackgroundColorNormalArray(int[] colors) {
        backgroundColorNormalArray = colors;
        apply();
        return this;
    }

    public RBaseHelper<T> setBorderColorNormal(int color) {
        borderColorNormal = color;
        apply();
        return this;
    }

    public RBaseHelper<T> setBorderWidthNormal(int width) {
        borderWidthNormal = width;
        apply();
        return this;
    }

    /** Sets all four corners. */
    public RBaseHelper<T> setCornerRadius(float radius) {
        cornerRadiusTopLeft = radius;
        cornerRadiusTopRight = radius;
        cornerRadiusBottomLeft = radius;
        cornerRadiusBottomRight = radius;
        apply();
        return this;
    }

    public RBaseHelper<T> setCornerRadiusTopLeft(float radius) {
        cornerRadiusTopLeft = radius;
        apply();
        return this;
    }

    public RBaseHelper<T> setCornerRadiusTopRight(float radius) {
        cornerRadiusTopRight = radius;
        apply();
        return this;
    }

    public RBaseHelper<T> setCornerRadiusBottomLeft(float radius) {
        cornerRadiusBottomLeft = radius;
        apply();
        return this;
    }

    public RBaseHelper<T> setCornerRadiusBottomRight(float radius) {
        cornerRadiusBottomRight = radius;
        apply();
        return this;
    }

    /**
     * Only the normal state is built, as one GradientDrawable set directly as the background; the
     * library also supports pressed, disabled and selected states, which this stub leaves out.
     */
    private void apply() {
        if (backgroundColorNormalArray != null) {
            background.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            background.setColors(backgroundColorNormalArray);
        } else {
            background.setColor(backgroundColorNormal);
        }
        background.setStroke(borderWidthNormal, borderColorNormal);
        background.setCornerRadii(new float[]{
                cornerRadiusTopLeft, cornerRadiusTopLeft, cornerRadiusTopRight, cornerRadiusTopRight,
                cornerRadiusBottomRight, cornerRadiusBottomRight, cornerRadiusBottomLeft, cornerRadiusBottomLeft});
        mView.setBackground(background);
    }
}
