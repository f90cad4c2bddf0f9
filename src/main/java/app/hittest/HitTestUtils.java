package app.hittest;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

/**
 * Decides whether a scrolling view has reached its top (isSelectable) or its bottom (isEnabled),
 * looking through its children when a touch point is given: the boundary checks behind
 * PointHitTest.
 */
public final class HitTestUtils {

    private HitTestUtils() {
    }

    /**
     * True when the view under the point can no longer scroll up.
     */
    public static boolean isSelectable(View view, PointF point) {
        if (view.canScrollVertically(-1) && view.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (view instanceof ViewGroup && point != null) {
            ViewGroup group = (ViewGroup) view;
            PointF local = new PointF();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (isTouched(group, child, point.x, point.y, local)) {
                    point.offset(local.x, local.y);
                    boolean result = isSelectable(child, point);
                    point.offset(-local.x, -local.y);
                    return result;
                }
            }
        }
        return true;
    }

    /**
     * True when the view under the point can no longer scroll down. With clipToBounds false a
     * point outside every child still checks the last child.
     */
    public static boolean isEnabled(View view, PointF point, boolean clipToBounds) {
        if (view.canScrollVertically(1) && view.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (view instanceof ViewGroup && point != null) {
            ViewGroup group = (ViewGroup) view;
            PointF local = new PointF();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (isTouched(group, child, point.x, point.y, local)) {
                    point.offset(local.x, local.y);
                    boolean result = isEnabled(child, point, clipToBounds);
                    point.offset(-local.x, -local.y);
                    return result;
                }
            }
            if (!clipToBounds && group.getChildCount() > 0) {
                return isEnabled(group.getChildAt(group.getChildCount() - 1), null, false);
            }
        }
        return true;
    }

    /**
     * Whether (x, y) in the parent's coordinates falls on the child; local receives the offset
     * from the parent's to the child's coordinates.
     */
    private static boolean isTouched(ViewGroup parent, View child, float x, float y, PointF local) {
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        }
        float dx = parent.getScrollX() - child.getLeft();
        float dy = parent.getScrollY() - child.getTop();
        float cx = x + dx;
        float cy = y + dy;
        boolean inside = cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight();
        if (inside) {
            local.set(dx, dy);
        }
        return inside;
    }
}
