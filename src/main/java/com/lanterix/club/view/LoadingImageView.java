/*
 * Spins its drawable with an endless rotation while the view is shown. Attaching to the window and
 * every visibility change both run updateSpin, which starts the rotation when isShown is true and
 * clears it otherwise. Detaching stops it.
 */
package com.lanterix.club.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A spinner image shown while replies load: its drawable turns for as long as it is visible.
 */
public class LoadingImageView extends AppCompatImageView {

    public LoadingImageView(Context context) {
        super(context);
    }

    public LoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateSpin();
    }

    @Override
    protected void onDetachedFromWindow() {
        clearAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // changedView may be an ancestor; isShown inside updateSpin takes the ancestors'
        // visibility into account.
        updateSpin();
    }

    private void updateSpin() {
        if (isShown()) {
            // Without this check, each visibility change while shown would restart the turn from 0
            // degrees.
            if (getAnimation() == null) {
                // Both pivots are at half of the view's size, so it turns about its centre, once
                // every 800 ms at even speed.
                RotateAnimation rotate = new RotateAnimation(0, 360,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(800);
                rotate.setRepeatCount(Animation.INFINITE);
                rotate.setInterpolator(new LinearInterpolator());
                startAnimation(rotate);
            }
        } else {
            clearAnimation();
        }
    }
}
