package com.lanterix.club.mvvm.ui.home.dkvideo

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.lanterix.club.R
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.VideoView

/**
 * Cover of a list video: the thumbnail (id thumb), a play button and a loading spinner. Shown
 * while idle or preparing, hidden once the video plays. When the player goes idle (released or
 * moved on) the controller drops the view and the view drops the controller, so on a row that
 * doesn't hold the player (no controlWrapper) the play button does what a tap on the row does.
 */
class PrepareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IControlComponent {

    private var controlWrapper: ControlWrapper? = null
    private val thumb = ImageView(context)
    private val startPlay = ImageView(context)
    private val loading = ProgressBar(context)

    init {
        thumb.id = R.id.thumb
        thumb.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(thumb, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        startPlay.setImageResource(R.drawable.dkplayer_ic_action_play_arrow)
        addView(startPlay, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        loading.visibility = View.GONE
        addView(loading, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        startPlay.setOnClickListener { controlWrapper?.start() ?: (parent as? View)?.performClick() }
    }

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun getView(): View = this

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}

    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            VideoView.STATE_PREPARING -> {
                bringToFront()
                visibility = View.VISIBLE
                startPlay.visibility = View.GONE
                loading.visibility = View.VISIBLE
            }
            VideoView.STATE_PLAYING, VideoView.STATE_PAUSED, VideoView.STATE_ERROR,
            VideoView.STATE_BUFFERING, VideoView.STATE_BUFFERED,
            VideoView.STATE_PLAYBACK_COMPLETED -> visibility = View.GONE
            VideoView.STATE_IDLE -> {
                controlWrapper = null
                visibility = View.VISIBLE
                bringToFront()
                loading.visibility = View.GONE
                startPlay.visibility = View.VISIBLE
                thumb.visibility = View.VISIBLE
            }
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {}

    override fun setProgress(duration: Int, position: Int) {}

    override fun onLockStateChanged(isLocked: Boolean) {}
}
