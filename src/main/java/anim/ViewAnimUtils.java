package anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/**
 * Attention animations for single views.
 */
public class ViewAnimUtils {
    /** Starts an endless gentle shake around the view's centre; clearAnimation() stops it. */
    public static void startAnim(View view) {
        RotateAnimation shake = new RotateAnimation(-12f, 12f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        shake.setDuration(300);
        shake.setRepeatCount(Animation.INFINITE);
        shake.setRepeatMode(Animation.REVERSE);
        view.startAnimation(shake);
    }
}
