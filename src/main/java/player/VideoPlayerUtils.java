package player;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * The lists share one player view: before it is added to another row it leaves the container
 * that holds it.
 */
public final class VideoPlayerUtils {

    private VideoPlayerUtils() {
    }

    /** A null view, or one without a parent, is left as it is. */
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
