/*
 * Player overlay that stays hidden until the attached controller reports playback complete. It
 * then covers the video with a translucent layer whose centred button replays it. A tap only works
 * after attach has stored the wrapper, because the button calls through it.
 */
package com.lanterix.club.mvvm.ui.home.dkvideo

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import com.lanterix.club.R
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.VideoView

/**
 * Shown when a video has played to the end: a dimmed cover with a replay button.
 */
class CompleteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IControlComponent {

    /**
     * Set by attach; until then a replay tap does nothing.
     */
    private var controlWrapper: ControlWrapper? = null

    init {
        visibility = View.GONE
        setBackgroundColor(Color.parseColor("#33000000"))
        val replay = ImageView(context)
        replay.setImageResource(R.drawable.dkplayer_ic_action_replay)
        addView(replay, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Passes true, unlike ErrorView's retry, which passes false.
        replay.setOnClickListener { controlWrapper?.replay(true) }
        // Swallows taps so that the controller underneath does not toggle.
        isClickable = true
    }

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun getView(): View = this

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}

    /**
     * Every state other than completed hides the cover, so starting again or going idle removes it
     * without a separate call.
     */
    override fun onPlayStateChanged(playState: Int) {
        if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            visibility = View.VISIBLE
            bringToFront()
        } else {
            visibility = View.GONE
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {}

    override fun setProgress(duration: Int, position: Int) {}

    override fun onLockStateChanged(isLocked: Boolean) {}
}
