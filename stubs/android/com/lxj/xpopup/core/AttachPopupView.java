/*
 * Stand-in for the XPopup library (li-xiaojun, com.lxj.xpopup), which no registry here serves:
 * a popup placed below or above its anchor (atView, or the last touch point), shifted by
 * offsetX/offsetY, and centred on the anchor with isCenterHorizontal.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Rect anchor = anchorRect();
        if (anchor != null) {
            View content = getPopupContentView();
            placeContent(anchor, content, content.getMeasuredWidth(), content.getMeasuredHeight());
        }
    }

    /** Lays the content out next to the anchor, in this view's coordinates. */
    protected void placeContent(Rect anchor, View content, int width, int height) {
        int x = (popupInfo.isCenterHorizontal ? anchor.centerX() - width / 2 : anchor.left) + popupInfo.offsetX;
        x = Math.max(0, Math.min(x, getWidth() - width));
        boolean up = popupInfo.popupPosition == PopupPosition.Top
                || (popupInfo.popupPosition == null && anchor.bottom + height > getHeight() && anchor.top >= height);
        int y = up ? anchor.top - height - popupInfo.offsetY : anchor.bottom + popupInfo.offsetY;
        content.layout(x, y, x + width, y + height);
    }
}
