/*
 * Stand-in for the XPopup library (li-xiaojun, com.lxj.xpopup), which no registry here serves:
 * a full-width panel that drops down from its anchor (or up, with PopupPosition.Top), shading
 * only the part of the window on that side of the anchor.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupPosition;

public class PartShadowPopupView extends AttachPopupView {
    private final Paint shadowPaint = new Paint();
    private final Rect shadowRect = new Rect();

    public PartShadowPopupView(Context context) {
        super(context);
        shadowPaint.setColor(0x7F000000);
    }

    @Override
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    @Override
    protected void applyShadow() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void placeContent(Rect anchor, View content, int width, int height) {
        boolean up = popupInfo.popupPosition == PopupPosition.Top;
        int y = up ? anchor.top - height - popupInfo.offsetY : anchor.bottom + popupInfo.offsetY;
        content.layout(0, y, getWidth(), y + height);
        if (up) {
            shadowRect.set(0, 0, getWidth(), anchor.top);
        } else {
            shadowRect.set(0, anchor.bottom, getWidth(), getHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (popupInfo.hasShadowBg && !shadowRect.isEmpty()) {
            canvas.drawRect(shadowRect, shadowPaint);
        }
        super.dispatchDraw(canvas);
    }
}
