/*
 * Page overlay that inflates its layout into itself and keeps only the thumb image as a field. It
 * toggles the thumb by player state: shown when idle, hidden once playing, and left unchanged for
 * other states. The wrapper handed over by attach can be read from outside but is set only there.
 */
package com.lanterix.club.mvvm.ui.home.dkvideo.dkplayer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import com.lanterix.club.R
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.VideoView

/**
 * One page of the vertical video pager: the cover, the author and the action column from
 * layout_tiktok_controller, drawn over the shared player. The cover hides once the video plays.
 */
class TikTokView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IControlComponent {

    var controlWrapper: ControlWrapper? = null
        private set

    private val thumb: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_tiktok_controller, this, true)
        // The layout must contain an ImageView with id thumb; otherwise this line throws and the
        // view cannot be constructed.
        thumb = findViewById<ImageView>(R.id.thumb)!!
    }

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun getView(): View = this

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}

    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            VideoView.STATE_IDLE -> thumb.visibility = View.VISIBLE
            VideoView.STATE_PLAYING -> thumb.visibility = View.GONE
            VideoView.STATE_PREPARED -> {}
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {}

    override fun setProgress(duration: Int, position: Int) {}

    override fun onLockStateChanged(isLocked: Boolean) {}
}
