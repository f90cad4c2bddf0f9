package com.lanterix.club.mvvm.ui.home.dkvideo.dkplayer

import android.content.Context
import android.util.AttributeSet
import xyz.doikki.videoplayer.controller.BaseVideoController

/**
 * Controller of the vertical video pager. It has no views of its own: each page's TikTokView is
 * added as its component, and taps are handled by the page's LikeView.
 */
class TikTokController @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseVideoController(context, attrs, defStyleAttr) {

    override fun getLayoutId(): Int = 0

    override fun showNetWarning(): Boolean = false
}
