package anim;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

/**
 * A tap bounce for an icon: it squeezes a little, springs past its size and settles back.
 */
public class BounceEffect extends BaseViewAnimator {
    @Override
    protected void prepare(View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "scaleX", 1f, 0.8f, 1.15f, 1f),
                ObjectAnimator.ofFloat(target, "scaleY", 1f, 0.8f, 1.15f, 1f));
    }
}
