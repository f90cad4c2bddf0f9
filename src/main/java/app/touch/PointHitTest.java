/*
 * Answers both view-filter questions by forwarding to a delegate filter when one is set, and
 * otherwise by asking SmartUtil with the anchor point. Only isEnabled passes clipToBounds, so that
 * flag never affects isSelectable.
 */
package app.touch;

import app.camera.factory.ViewFilter;

import android.graphics.PointF;
import android.view.View;

import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * 根据点坐标检测View是否可选
 * <p>
 * Hit target
 */
public class PointHitTest implements ViewFilter {
    public PointF anchorPoint;

    public ViewFilter delegate;

    /**
     * {@link #anchorPoint} 是否检测所在View边界
     */
    public boolean clipToBounds = true;

    @Override
    public boolean isSelectable(View child) {
        if (delegate != null) {
            return delegate.isSelectable(child);
        }
        return SmartUtil.canRefresh(child, anchorPoint);
    }

    @Override
    public boolean isEnabled(View child) {
        if (delegate != null) {
            return delegate.isEnabled(child);
        }
        return SmartUtil.canLoadMore(child, anchorPoint, clipToBounds);
    }
}
