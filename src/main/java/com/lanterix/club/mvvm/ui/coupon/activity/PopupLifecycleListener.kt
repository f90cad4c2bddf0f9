package com.lanterix.club.mvvm.ui.coupon.activity

import com.lxj.xpopup.core.BasePopupView
import com.lanterix.club.R
import com.lxj.xpopup.interfaces.SimpleCallback

class PopupLifecycleListener(private val position: Int,private val activity: CouponCenterActivity) : SimpleCallback() {
    /**
     * Position 1 drives the allIv/allTv pair and any other value the channel pair. The icon is
     * selected while shown, and the label is dimmed on dismiss.
     */
    override fun beforeShow(popupView: BasePopupView) {
        if (position == 1) activity.binding.allIv.isSelected = true else activity.binding.allChannelIv.setSelected(true)
    }

    override fun beforeDismiss(popupView: BasePopupView) {
        if (position == 1) {
            activity.binding.allIv.isSelected = false
            activity.binding.allTv.setTextColor(activity.resources.getColor(R.color.text_shallow))
        } else {
            activity.binding.allChannelIv.isSelected = false
            activity.binding.allChannelTv.setTextColor(activity.resources.getColor(R.color.text_shallow))
        }
    }
}
