/*
 * Shows one string of a list at a time on a single line and cycles through the list. A string
 * wider than the padded width first slides left until its end is visible, then the next string
 * scrolls up from below, and after a pause the check repeats. Control passes through a Handler
 * chain: checkAndScroll, an optional horizontal animation, a delayed vertical start, the vertical
 * animation's end listener, then checkAndScroll again. onDraw reads currentIndex and the two
 * progress fields that the animators write. setTexts stops the chain and clears the scrolling
 * flag, so startScrolling has to be called after it.
 */
package com.lanterix.club.mvvm.ui.integral.lucky;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import java.util.List;

public class ScrollingTextView extends View {

    public List<String> texts;
    /**
     * Index into texts of the string shown on top. startScrolling sets it to 0, and the vertical
     * animation's end advances it, wrapping back to 0.
     */
    public int currentIndex = 0;
    /**
     * Runs from 0 to 1 under the vertical animator and scales the upward shift of both drawn
     * strings by one view height.
     */
    public float verticalProgress = 0f;
    /**
     * Runs from 0 to 1 under the horizontal animator; at 1 the end of the current string reaches
     * the right padding edge.
     */
    public float horizontalProgress = 0f;
    public Paint paint;

    public Handler handler;
    /**
     * Kept as a single instance so removeCallbacks can match the posted runnable; a new method
     * reference would not be equal to it.
     */
    public Runnable nextRunnable;
    public ValueAnimator verticalAnimator;
    public ValueAnimator horizontalAnimator;
    public Rect textBounds;
    public int switchDelay = 3000; // 默认值
    public OnItemClickListener clickListener;
    public int horizontalDelay = 2000; // 横向滚动结束后多久执行纵向滚动
    /**
     * Multiplies the horizontal slide duration, so 2.0 doubles the time the slide takes.
     */
    public float speed = 1.0f;
    /**
     * Set by startScrolling and cleared by setTexts; onAttachedToWindow reads it to decide whether
     * to restart the chain.
     */
    private boolean scrolling;

    // 点击监听器接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ScrollingTextView(Context context) {
        super(context);
        init();
    }

    public ScrollingTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollingTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // 点击监听器设置方法
    public ScrollingTextView setClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
        return this; // 返回自身，支持链式调用
    }

    // 设置切换时间（毫秒） - 支持链式调用
    public ScrollingTextView setSwitchDelay(int delay) {
        this.switchDelay = delay;
        return this;
    }


    /**
     * 设置滚动速度系数（数值越大越慢）
     */
    public ScrollingTextView setSpeed(float speed) {
        this.speed = speed;
        return this;
    }

    public ScrollingTextView setHorizontalDelay(int delayMillis) {
        this.horizontalDelay = delayMillis;
        return this;
    }

    /**
     * Takes a color resource id, not a color value, and resolves it through the context.
     */
    public ScrollingTextView setTextColor(int color) {
        paint.setColor(getContext().getColor(color));
        return this;
    }


    /**
     * The size is read as sp and converted to pixels with the current display metrics.
     */
    public ScrollingTextView setTextSize(int size) {
        float scaledTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                size,
                getResources().getDisplayMetrics());
        paint.setTextSize(scaledTextSize);
        return this;
    }

    public final void init() {
        paint = new Paint();
        paint.setColor(Color.BLACK);
        float textSize = 14; // 14sp
        float scaledTextSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                textSize,
                getResources().getDisplayMetrics()
        );
        paint.setTextSize(scaledTextSize);
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "regular.otf"));

        // A Handler built with no arguments binds to the constructing thread's Looper, so every
        // posted step of the chain runs on that thread.
        handler = new Handler();
        nextRunnable = this::checkAndScroll;
        textBounds = new Rect();

        // 初始化纵向动画
        verticalAnimator = ValueAnimator.ofFloat(0f, 1f);
        verticalAnimator.setDuration(1000); // 动画时长1秒
        verticalAnimator.addUpdateListener(this::onVerticalAnimationUpdate);
        verticalAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Wraps the index: with three strings, index 2 becomes 0. Resetting both progress
                // values puts the new string back at its rest position for the next draw.
                currentIndex++;
                if (currentIndex >= texts.size()) {
                    currentIndex = 0;
                }
                verticalProgress = 0f;
                horizontalProgress = 0f;
                invalidate();
                // Removing before posting leaves exactly one pending check, even if one was
                // already queued.
                handler.removeCallbacks(nextRunnable);
                handler.postDelayed(nextRunnable, switchDelay);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Stored once so that the removeCallbacks calls in the horizontal end listener and in setTexts
     * match the instance that was posted.
     */
    public final Runnable verticalStartRunnable = this::startVerticalAnimation;

    /**
     * Replaces the horizontal animator with a new one that is configured but not started; the
     * caller sets the duration and starts it.
     */
    public final void startHorizontalAnimation() {
        // 防止重复start
        if (horizontalAnimator != null) {
            // Listeners are removed before cancel because cancel also fires onAnimationEnd, which
            // would otherwise post a vertical start.
            horizontalAnimator.removeAllUpdateListeners();
            horizontalAnimator.removeAllListeners();
            horizontalAnimator.cancel();
        }
        horizontalAnimator = ValueAnimator.ofFloat(0f, 1f);
        horizontalAnimator.setInterpolator(new LinearInterpolator());
        horizontalAnimator.addUpdateListener(this::onHorizontalAnimationUpdate);
        horizontalAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}
            @Override
            public void onAnimationEnd(Animator animation) {
                Log.e("wwwwww", "horizontalScrollAnimator   End ");
                handler.removeCallbacks(verticalStartRunnable);
                // Holds the fully slid string on screen for horizontalDelay before it scrolls up.
                handler.postDelayed(verticalStartRunnable, horizontalDelay);
            }
            @Override
            public void onAnimationCancel(Animator animation) {}
            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
    }


    private void startVerticalAnimation() {
        verticalAnimator.start();
    }

    // 开始滚动方法
    public ScrollingTextView startScrolling() {
        scrolling = true;
        currentIndex = 0;
        verticalProgress = 0f;
        horizontalProgress = 0f;
        invalidate();
        // The first check waits switchDelay, so the first string stays still for that long.
        handler.postDelayed(nextRunnable, switchDelay);
        return this;
    }

    // 支持设置文本列表
    public ScrollingTextView setTexts(List<String> texts) {
        this.texts = texts;

        // 取消所有正在执行的动画
        if (horizontalAnimator != null) {
            horizontalAnimator.cancel(); // 取消横向动画
        }
        if (verticalAnimator != null) {
            verticalAnimator.cancel(); // 取消纵向动画（如有需要）
        }

        // 移除所有Handler回调
        handler.removeCallbacks(verticalStartRunnable);
        handler.removeCallbacks(nextRunnable);

        scrolling = false;
        return this;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts with a fresh switchDelay pause and keeps currentIndex as it was when the view
        // was detached.
        if (scrolling) {
            handler.removeCallbacks(nextRunnable);
            handler.postDelayed(nextRunnable, switchDelay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        boolean wasScrolling = scrolling;
        // Calls setTexts with the same list only to cancel the animators and callbacks, then
        // restores the flag that setTexts cleared so a later attach can resume.
        setTexts(texts);
        scrolling = wasScrolling;
    }

    private void onVerticalAnimationUpdate(ValueAnimator animation) {
        verticalProgress = (float) animation.getAnimatedValue();
        invalidate();
    }

    private void onHorizontalAnimationUpdate(ValueAnimator animation) {
        horizontalProgress = (float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (texts == null || texts.isEmpty()) return;

        String currentText = texts.get(currentIndex);
        paint.getTextBounds(currentText, 0, currentText.length(), textBounds);
        float textWidth = paint.measureText(currentText);

        float x = getPaddingLeft();
        // Centers the glyph bounds vertically, shifted up 4 px. The current string moves left by
        // up to (textWidth minus the padded width) as horizontalProgress goes 0→1, and up by one view height
        // as verticalProgress goes 0→1.
        float y = getHeight() / 2f + textBounds.height() / 2f + -4;

        // 计算垂直偏移
        float verticalOffset = getHeight() * verticalProgress;

        // 计算横向偏移
        float horizontalOffset = -(textWidth - (getWidth() - getPaddingLeft() - getPaddingRight())) * horizontalProgress;

        // 绘制当前文本
        canvas.drawText(currentText, x + horizontalOffset, y - verticalOffset, paint);

        // 绘制下一条文本
        int nextIndex = currentIndex + 1 < texts.size() ? currentIndex + 1 : 0;
        canvas.drawText(texts.get(nextIndex), x, y + getHeight() - verticalOffset, paint);
    }

    public final void checkAndScroll() {
        if (texts == null || texts.isEmpty()) return;

        String currentText = texts.get(currentIndex);
        paint.getTextBounds(currentText, 0, currentText.length(), textBounds);
        float textWidth = paint.measureText(currentText);
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();

        if (textWidth > availableWidth) {
            handler.removeCallbacks(nextRunnable);
            startHorizontalAnimation();
            // The duration grows with the overflow relative to the visible width: 200 px over 400
            // px at speed 1 gives 200*10000*1/400 = 5000 ms.
            long duration = (long) ((textWidth - availableWidth) * 10000 * speed / availableWidth);
            horizontalAnimator.setDuration(duration);
            horizontalAnimator.start();
        } else {
            // Text that fits skips the slide: this call only drops the previous horizontal
            // animator's listeners, and the vertical scroll starts at once.
            startHorizontalAnimation();
            verticalAnimator.start();
        }
    }

    // 点击事件处理
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reports the index on screen at touch-down and consumes the gesture, so the listener
        // fires once per press.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (clickListener != null) {
                clickListener.onItemClick(currentIndex);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
