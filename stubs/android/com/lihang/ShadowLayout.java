/*
 * Stand-in for ShadowLayout (lihangleo2, com.lihang), which no registry here serves: a plain
 * FrameLayout; the layouts use it only as a container.
 */
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
