package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * The "add to cart" flight: a small dot leaves the tapped view and falls onto a target point.
 */
public class ItemActionListener {
    private static final long DURATION = 500;
    private static final int DOT_DP = 12;

    /**
     * Flies a dot from the centre of view to target (window x, y) inside container, then removes
     * it. A null view starts nothing.
     */
    public static void startAnimation(View view, int[] target, Activity activity, ViewGroup container) {
        if (view == null) {
            return;
        }
        int size = (int) (DOT_DP * activity.getResources().getDisplayMetrics().density);
        int[] start = new int[2];
        view.getLocationInWindow(start);
        int[] origin = new int[2];
        container.getLocationInWindow(origin);
        float fromX = start[0] + view.getWidth() / 2f - size / 2f - origin[0];
        float fromY = start[1] + view.getHeight() / 2f - size / 2f - origin[1];
        float toX = target[0] - size / 2f - origin[0];
        float toY = target[1] - size / 2f - origin[1];

        View dot = new View(activity);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFFFF5050);
        dot.setBackground(circle);
        container.addView(dot, new ViewGroup.LayoutParams(size, size));

        ObjectAnimator x = ObjectAnimator.ofFloat(dot, "translationX", fromX, toX);
        x.setInterpolator(new LinearInterpolator());
        ObjectAnimator y = ObjectAnimator.ofFloat(dot, "translationY", fromY, toY);
        y.setInterpolator(new AccelerateInterpolator());
        AnimatorSet flight = new AnimatorSet();
        flight.playTogether(x, y);
        flight.setDuration(DURATION);
        flight.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                container.removeView(dot);
            }
        });
        flight.start();
    }
}
