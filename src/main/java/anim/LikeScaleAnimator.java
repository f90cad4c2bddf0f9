package anim;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

/**
 * The "like" pulse: the icon grows by a third and returns to its size.
 */
public class LikeScaleAnimator extends BaseViewAnimator {
    @Override
    protected void prepare(View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "scaleX", 1f, 1.3f, 1f),
                ObjectAnimator.ofFloat(target, "scaleY", 1f, 1.3f, 1f));
    }
}
