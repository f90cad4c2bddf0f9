/*
 * Converts between sp, dp and px, reads screen size, and renders drawables to bitmaps, using the
 * display metrics of VooUtils.getApp()'s resources where metrics are needed.
 */
package com.lanterix.club.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.StyleableRes;

/**
 * 和单位相关的 Utils
 */
public class PxUtils {

    /**
     * sp 转 px
     */
    public static int sp2px(float spValue) {
        final float fontScale = VooUtils.getApp().getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to nearest for positive values: 14sp at
        // scaledDensity 2.625 is 36.75, plus 0.5 is 37.25, giving 37.
        return (int) (spValue * fontScale + 0.5f);
    }





    /**
     * dp 转 px
     */
    public static int dpToPx(int dp) {
        // No rounding here: the cast truncates, so 10dp at density 2.625 gives 26.25 and returns
        // 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, VooUtils.getApp().getResources().getDisplayMetrics());
    }

    /**
     * px 转 dp
     */
    public static int pxToDp(int pxValue) {
        final float scale = VooUtils.getApp().getResources().getDisplayMetrics().density;
        // Rounds like sp2px: 100px at density 2.625 is 38.10, plus 0.5 gives 38.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取设备的宽度（以像素为单位）
     *
     * @return 设备宽度像素
     */
    public static int getDeviceWidthInPixel() {
        DisplayMetrics dm = VooUtils.getApp().getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 获取制定属性的drawable
     *
     * @param context          上下文
     * @param styledAttributes 属性
     * @param drawableId       DrawableId
     * @return 指定属性的drawable
     */
    public static Drawable getDrawableAttrRes(Context context, TypedArray styledAttributes, @StyleableRes int drawableId) {
        return styledAttributes.getDrawable(drawableId);
    }

    /**
     * 获取设备的高度（以像素为单位）
     */
    public static int getDeviceHeightInPixel() {
        DisplayMetrics dm = VooUtils.getApp().getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 将Drawable转换为Bitmap
     */
    public static Bitmap getBitmapFromDrawable(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Non-opaque drawables need ARGB_8888 to keep alpha; opaque ones use RGB_565, half the
        // bytes per pixel.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ?
                Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        // createBitmap throws IllegalArgumentException when width or height is not positive, as
        // with drawables that report no intrinsic size.
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        // The caller's drawable keeps these new bounds after the call.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

}
