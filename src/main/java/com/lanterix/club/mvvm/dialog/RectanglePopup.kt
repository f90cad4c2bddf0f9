package com.lanterix.club.mvvm.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BubbleHorizontalAttachPopupView
import com.yalantis.ucrop.R

/**
 * A null listener is allowed; a tap then only runs dismiss().
 */
class RectanglePopup(
    context: Context, private val listener: PopupActionListener?
) : BubbleHorizontalAttachPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        // The same color resource goes to both the bubble and its shadow line.
        setBubbleBgColor(resources.getColor(R.color.color_bubble_bg))
        setBubbleShadowColor(resources.getColor(R.color.color_bubble_bg))
        setBubbleShadowSize(0)
        setArrowWidth(0)
        setArrowHeight(0)
        setArrowRadius(0)
        // The layout must contain rectangleText, or the listener call below fails.
        val contentRectangle = findViewById<View>(R.id.rectangleText)!!
        contentRectangle.setOnClickListener {
            onContentClick(it)
        }
    }

    override fun getImplLayoutId() = R.layout.custom_attach_popup

    private fun onContentClick(view: View) {
        listener?.onClick()
        dismiss()
    }
}
