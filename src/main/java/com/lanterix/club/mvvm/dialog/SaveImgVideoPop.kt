/*
 * Shows a bottom sheet of save, optional scan and cancel buttons, laid out according to mediaType.
 * A save or scan tap becomes a listener call that runs before dismiss().
 */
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
        // With mediaType 1, secondButton shows under thirdButton along with the separator.
        // thirdButton rounds only its top corners and secondButton only its bottom ones, so
        // together they form one 10dp rounded block. Any other value leaves thirdButton alone with
        // all corners rounded.
        if (mediaType == 1) {
            binding?.thirdButton?.helper?.setCornerRadiusTopLeft(PxUtils.dpToPx(10).toFloat())
            binding?.thirdButton?.helper?.setCornerRadiusTopRight(PxUtils.dpToPx(10).toFloat())

            binding?.secondButton?.helper?.setCornerRadiusBottomLeft(PxUtils.dpToPx(10).toFloat())
            binding?.secondButton?.helper?.setCornerRadiusBottomRight(PxUtils.dpToPx(10).toFloat())
            binding?.separator?.visibility = View.VISIBLE
            binding?.secondButton?.visibility = View.VISIBLE
        } else {
            // The single-button case gets one setCornerRadius call instead of the separate calls used for the
            // two buttons.
            binding?.thirdButton?.helper?.setCornerRadius(PxUtils.dpToPx(10).toFloat())
            binding?.separator?.visibility = View.GONE
            binding?.secondButton?.visibility = View.GONE
        }
        // The listener is set even when secondButton is GONE. A GONE view gets no taps, so scanQR
        // is reached only when mediaType is 1.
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
        dismiss()
    }

    private fun onSaveClick(view: View) {
        tipsListener.onYes()
        dismiss()
    }

    /**
     * Cancel sends no callback.
     */
    private fun onCancelClick(view: View) {
        dismiss()
    }
}
