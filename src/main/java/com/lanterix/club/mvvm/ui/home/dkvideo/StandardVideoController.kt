package com.lanterix.club.mvvm.ui.home.dkvideo

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * The list players' controller: DKPlayer's standard controller, plus a tap listener that the
 * feeds use to open the full-screen video pager instead of toggling the controls.
 */
class StandardVideoController @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : xyz.doikki.videocontroller.StandardVideoController(context, attrs, defStyleAttr) {

    fun interface IStateListener2 {
        fun onClick()
    }

    private var listener: IStateListener2? = null

    fun setListener(listener: IStateListener2?) {
        this.listener = listener
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val l = listener ?: return super.onSingleTapConfirmed(e)
        l.onClick()
        return true
    }
}
