package popup;

import com.lxj.xpopup.animator.PopupAnimator;

/**
 * The app's popup animation: the content fades in while growing from 90% to full size, and
 * fades out while shrinking back.
 */
public class DefaultPopupAnimator extends PopupAnimator {
    private static final float START_SCALE = 0.9f;

    @Override
    public void initAnimator() {
        targetView.setAlpha(0f);
        targetView.setScaleX(START_SCALE);
        targetView.setScaleY(START_SCALE);
    }

    @Override
    public void animateShow() {
        targetView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(getDuration()).start();
    }

    @Override
    public void animateDismiss() {
        targetView.animate().alpha(0f).scaleX(START_SCALE).scaleY(START_SCALE).setDuration(getDuration()).start();
    }
}
