/*
 * Error overlay that the attached controller reveals on STATE_ERROR and hides again on STATE_IDLE;
 * any other state leaves its visibility as it was. A tap on the retry text hides the overlay first
 * and then calls replay(false) on the wrapper, so the black cover does not stay up while the
 * player restarts.
 */
package com.lanterix.club.mvvm.ui.home.dkvideo

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.TextView
import com.lanterix.club.R
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.VideoView

/**
 * Shown when playback fails: a retry button that restarts the video from where it stopped.
 * Callers may pass a nullable activity; a null one is a programming error.
 */
class ErrorView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context!!, attrs, defStyleAttr), IControlComponent {

    private var controlWrapper: ControlWrapper? = null

    init {
        // Hidden until an error, so the black background does not cover a healthy video.
        visibility = View.GONE
        setBackgroundColor(Color.BLACK)
        val retry = TextView(context)
        retry.setTextColor(Color.WHITE)
        retry.setText(R.string.dkplayer_retry)
        retry.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.dkplayer_ic_action_autorenew, 0, 0)
        retry.gravity = Gravity.CENTER
        addView(retry, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        retry.setOnClickListener {
            visibility = View.GONE
            controlWrapper?.replay(false)
        }
        // Clickable so taps on the black area are consumed here instead of reaching the views
        // below.
        isClickable = true
    }

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun getView(): View = this

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}

    override fun onPlayStateChanged(playState: Int) {
        if (playState == VideoView.STATE_ERROR) {
            // Brought to front before it is shown, so it sits above the cover and any other
            // component.
            bringToFront()
            visibility = View.VISIBLE
        } else if (playState == VideoView.STATE_IDLE) {
            visibility = View.GONE
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {}

    override fun setProgress(duration: Int, position: Int) {}

    override fun onLockStateChanged(isLocked: Boolean) {}
}
