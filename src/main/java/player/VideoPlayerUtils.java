package player;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * The list screens share one VideoView that moves from row to row; this detaches a view from
 * whatever parent holds it, so it can be added to the next row.
 */
public final class VideoPlayerUtils {

    private VideoPlayerUtils() {
    }

    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
