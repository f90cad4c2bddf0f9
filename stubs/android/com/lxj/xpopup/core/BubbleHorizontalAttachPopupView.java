/*
 * Stand-in for the XPopup library (li-xiaojun, com.lxj.xpopup), which no registry here serves:
 * a bubble placed to the left or right of its anchor, on the side with more room, and centred
 * on it vertically; kept inside the window, over the anchor's edge where neither side has room.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

public class BubbleHorizontalAttachPopupView extends BubbleAttachPopupView {
    public BubbleHorizontalAttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placeContent(Rect anchor, View content, int width, int height) {
        boolean left = anchor.centerX() > getWidth() / 2;
        int x = left ? anchor.left - width - popupInfo.offsetX : anchor.right + popupInfo.offsetX;
        x = Math.max(0, Math.min(x, getWidth() - width));
        int y = anchor.centerY() - height / 2 + popupInfo.offsetY;
        y = Math.max(0, Math.min(y, getHeight() - height));
        content.layout(x, y, x + width, y + height);
    }
}
