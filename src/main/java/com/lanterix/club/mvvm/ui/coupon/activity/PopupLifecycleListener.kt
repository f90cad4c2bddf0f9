package com.lanterix.club.mvvm.ui.coupon.activity

import com.lxj.xpopup.core.BasePopupView
import com.lanterix.club.R
import com.lxj.xpopup.interfaces.SimpleCallback

class PopupLifecycleListener(private val position: Int,private val activity: CouponCenterActivity) : SimpleCallback() {
    /**
     * Position 1 drives the rightIcon/rightButton pair and any other value the channel pair (leftIcon/leftButton). The icon is
     * selected while shown, and the label is dimmed on dismiss.
     */
    override fun beforeShow(popupView: BasePopupView) {
        if (position == 1) activity.binding.rightIcon.isSelected = true else activity.binding.leftIcon.setSelected(true)
    }

    override fun beforeDismiss(popupView: BasePopupView) {
        if (position == 1) {
            activity.binding.rightIcon.isSelected = false
            activity.binding.rightButton.setTextColor(activity.resources.getColor(R.color.text_shallow))
        } else {
            activity.binding.leftIcon.isSelected = false
            activity.binding.leftButton.setTextColor(activity.resources.getColor(R.color.text_shallow))
        }
    }
}
