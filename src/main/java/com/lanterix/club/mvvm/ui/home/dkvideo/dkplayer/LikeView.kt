/*
 * Gesture surface that passes every touch to one GestureDetector and reports taps to a single
 * listener. Because onDown returns true, the view keeps the whole gesture, so the detector can
 * wait out the double-tap window. A lone tap reaches onClick only after that delay, while a second
 * tap runs the heart animation and onLike at once.
 */
package com.lanterix.club.mvvm.ui.home.dkvideo.dkplayer

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import com.lanterix.club.R

/**
 * Touch layer of a video page: a single tap reports onClick, a double tap pops a heart where the
 * finger was and reports onLike.
 */
class LikeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface LikeViewListener {
        fun onLike()
        fun onClick()
    }

    private var listener: LikeViewListener? = null

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            listener?.onClick()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            showHeart(e.x, e.y)
            listener?.onLike()
            return true
        }
    })

    fun setOnLikeListener(listener: LikeViewListener?) {
        this.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return detector.onTouchEvent(event)
    }

    private fun showHeart(x: Float, y: Float) {
        val size = (80 * resources.displayMetrics.density).toInt()
        val heart = ImageView(context)
        heart.setImageResource(R.mipmap.timeline_btn_full_like)
        addView(heart, LayoutParams(size, size))
        heart.x = x - size / 2f
        // Centres the heart horizontally on the finger with its bottom edge at the touch point.
        // With a size of 240 px and a tap at (500, 900), the heart is placed at (380, 660).
        heart.y = y - size
        val scaleX = ObjectAnimator.ofFloat(heart, "scaleX", 0.6f, 1.2f, 1f)
        val scaleY = ObjectAnimator.ofFloat(heart, "scaleY", 0.6f, 1.2f, 1f)
        val rise = ObjectAnimator.ofFloat(heart, "translationY", heart.y, heart.y - size)
        val fade = ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f)
        // The rise and fade wait 300 ms, so the heart first pops in place. With the set's 400 ms
        // duration applied to each animator, they then run from 300 to 700 ms.
        rise.startDelay = 300
        fade.startDelay = 300
        val set = AnimatorSet()
        set.duration = 400
        set.playTogether(scaleX, scaleY, rise, fade)
        set.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                // Each heart removes itself when its animation ends, so repeated double taps do
                // not pile up views.
                removeView(heart)
            }
        })
        set.start()
    }
}
