/*
 * Corner mute toggle laid over list videos, visible only while the player is playing, paused or
 * buffering. Each entry into one of those states runs updateVolume, which can force mute on but
 * never turns it off. The button flips whatever mute the attached wrapper holds. The icon is
 * always read back from the wrapper, so it follows the player rather than a local flag.
 */
package com.lanterix.club.mvvm.ui.home.dkvideo

import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import com.lanterix.club.R
import com.lanterix.club.utils.VooUtils
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.VideoView

/**
 * Mute button in the corner of a list video. A tap toggles the player's mute; updateVolume
 * mutes the player when the device is silent or its media volume is zero, and refreshes the icon.
 */
class ControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IControlComponent {

    private var controlWrapper: ControlWrapper? = null
    private val volumeButton = ImageView(context)

    init {
        // 8dp converted to pixels; at density 3.0 that gives 24 px of padding on each side, which
        // enlarges the touch area around the icon.
        val pad = (8 * resources.displayMetrics.density).toInt()
        volumeButton.setPadding(pad, pad, pad, pad)
        addView(volumeButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        volumeButton.setOnClickListener {
            // Before attach there is no wrapper, so a tap changes neither the mute state nor the
            // icon.
            val wrapper = controlWrapper ?: return@setOnClickListener
            wrapper.setMute(!wrapper.isMute)
            refreshIcon()
        }
        visibility = View.GONE
    }

    /** Mutes the player when the device is silent or its media volume is 0, then shows the state. */
    fun updateVolume() {
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        val silent = VooUtils.isMuted(context) || (audio != null && audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 0)
        if (silent) controlWrapper?.setMute(true)
        refreshIcon()
    }

    private fun refreshIcon() {
        // With no wrapper attached the icon shows volume on.
        val muted = controlWrapper?.isMute ?: false
        volumeButton.setImageResource(
            if (muted) R.drawable.dkplayer_ic_action_volume_off else R.drawable.dkplayer_ic_action_volume_up
        )
    }

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
        // Refreshed here so the icon matches the newly attached player straight away.
        refreshIcon()
    }

    override fun getView(): View = this

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}

    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            VideoView.STATE_PLAYING, VideoView.STATE_PAUSED, VideoView.STATE_BUFFERING,
            VideoView.STATE_BUFFERED -> {
                visibility = View.VISIBLE
                bringToFront()
                updateVolume()
            }
            else -> visibility = View.GONE
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {}

    override fun setProgress(duration: Int, position: Int) {}

    override fun onLockStateChanged(isLocked: Boolean) {}
}
