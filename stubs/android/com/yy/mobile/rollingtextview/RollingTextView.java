// Stand-in for RollingTextView (com.yy.mobile.rollingtextview): a TextView whose characters roll
// through the added character orders from the old text to the new text.
package com.yy.mobile.rollingtextview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.yy.mobile.rollingtextview.strategy.CharOrderStrategy;
import com.yy.mobile.rollingtextview.strategy.Direction;
import com.yy.mobile.rollingtextview.strategy.Strategy;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends AppCompatTextView and, while animating, replaces the whole text on each frame, so
 * characters step from one to the next rather than scroll. The library's RollingTextView is a View
 * that draws each character rolling by itself.
 */
public class RollingTextView extends AppCompatTextView {
    private List<Character> charOrder;
    private CharOrderStrategy charStrategy;
    private long animationDuration;
    private ValueAnimator animator;
    private CharSequence target;

    public RollingTextView(Context context) {
        super(context);
        init();
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RollingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        charOrder = new ArrayList<>();
        // Defaults to SameDirectionAnimation scrolling down, where the library defaults to
        // NormalAnimation.
        charStrategy = Strategy.SameDirectionAnimation(Direction.SCROLL_DOWN);
        animationDuration = 750L;
    }

    public void addCharOrder(CharSequence order) {
        for (int i = 0; i < order.length(); i++) {
            char c = order.charAt(i);
            if (!charOrder.contains(c)) {
                charOrder.add(c);
            }
        }
    }

    public long getAnimationDuration() {
        return animationDuration;
    }

    public void setAnimationDuration(long duration) {
        animationDuration = duration;
    }

    public void setCharStrategy(CharOrderStrategy strategy) {
        charStrategy = strategy;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (charOrder == null || text == null || getLayout() == null && getText().length() == 0) {
            super.setText(text, type);
            return;
        }
        CharSequence from = target != null ? target : getText();
        if (from.toString().contentEquals(text)) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        target = text;
        final List<List<Character>> paths = paths(from.toString(), text.toString());
        final BufferType bufferType = type;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                StringBuilder frame = new StringBuilder();
                for (List<Character> path : paths) {
                    int index = Math.min(path.size() - 1, Math.round(progress * (path.size() - 1)));
                    Character c = path.get(index);
                    if (c != null) {
                        frame.append(c.charValue());
                    }
                }
                RollingTextView.super.setText(progress >= 1f ? target : frame, bufferType);
            }
        });
        animator.start();
    }

    private List<List<Character>> paths(String from, String to) {
        int length = Math.max(from.length(), to.length());
        List<List<Character>> paths = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            int fi = i - (length - from.length());
            int ti = i - (length - to.length());
            Character f = fi >= 0 ? from.charAt(fi) : null;
            Character t = ti >= 0 ? to.charAt(ti) : null;
            List<Character> path = new ArrayList<>();
            if (f != null && t != null) {
                path.addAll(charStrategy.findCharOrder(f, t, charOrder));
            } else {
                path.add(f);
                path.add(t);
            }
            paths.add(path);
        }
        return paths;
    }
}
