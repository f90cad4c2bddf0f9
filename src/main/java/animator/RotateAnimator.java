package animator;

import android.view.View;

/**
 * Turns an arrow icon when the popup it belongs to opens, and back when it closes.
 */
public class RotateAnimator {
    private static final long DURATION = 200;

    /** Rotates the view to degrees when open, and back to 0 when not. */
    public static void rotate(View view, boolean open, float degrees) {
        view.animate().rotation(open ? degrees : 0f).setDuration(DURATION).start();
    }
}
