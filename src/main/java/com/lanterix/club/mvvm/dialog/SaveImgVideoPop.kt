package com.lanterix.club.mvvm.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BottomPopupView
import com.yalantis.ucrop.R
import com.lanterix.club.databinding.SaveImgVideoPopBinding
import com.lanterix.club.utils.PxUtils

class SaveImgVideoPop(
    context: Context,
    private val mediaType: Int,
    private val tipsListener: PopupActionListener,
) : BottomPopupView(context) {
    private var binding: SaveImgVideoPopBinding? = null

    override fun onCreate() {
        super.onCreate()
        binding = SaveImgVideoPopBinding.bind(popupImplView)
        // Only mediaType 1 shows the scan button and its separator; any other value hides both.
        if (mediaType == 1) {
            binding?.thirdButton?.helper?.x(PxUtils.dpToPx(10))
            binding?.thirdButton?.helper?.y(PxUtils.dpToPx(10))

            binding?.secondButton?.helper?.v(PxUtils.dpToPx(10))
            binding?.secondButton?.helper?.w(PxUtils.dpToPx(10))
            binding?.separator?.visibility = View.VISIBLE
            binding?.secondButton?.visibility = View.VISIBLE
        } else {
            // The single-button case gets one u call instead of the separate calls used for the
            // two buttons.
            binding?.thirdButton?.helper?.u(PxUtils.dpToPx(10))
            binding?.separator?.visibility = View.GONE
            binding?.secondButton?.visibility = View.GONE
        }
        // A GONE button receives no taps, so scanQR is reachable only when mediaType is 1.
        binding?.secondButton?.setOnClickListener {
            onScanClick(it)
        }
        binding?.thirdButton?.setOnClickListener {
            onSaveClick(it)
        }
        binding?.firstButton?.setOnClickListener {
            onCancelClick(it)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.save_img_video_pop
    }

    private fun onScanClick(view: View) {
        tipsListener.scanQR()
        s()
    }

    private fun onSaveClick(view: View) {
        tipsListener.onYes()
        s()
    }

    /**
     * Cancel sends no callback.
     */
    private fun onCancelClick(view: View) {
        s()
    }
}
