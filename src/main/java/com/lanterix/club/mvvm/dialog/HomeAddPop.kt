/*
 * Shows a popup attached to an anchor view with two choices, images or video, and each choice
 * opens the picture selector activity. Each handler clears the selector's shared result list and
 * configures the selector helper for its media type. It then starts
 * PictureSelectorSupporterActivity with extras naming the mode, applies the selector's enter and
 * exit animations and dismisses the popup.
 */
package com.lanterix.club.mvvm.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectorProviders
import com.lxj.xpopup.core.AttachPopupView
import com.lanterix.club.R
import com.lanterix.club.databinding.HomeAddPopBinding
import selector.PictureSelectorHelper

class HomeAddPop(context: Context) : AttachPopupView(context) {
    lateinit var binding: HomeAddPopBinding

    override fun getImplLayoutId(): Int {
        return R.layout.home_add_pop
    }

    override fun onCreate() {
        super.onCreate()
        binding = HomeAddPopBinding.bind(popupImplView)

        binding.leftButton.setOnClickListener { onSelectImageClick(it) }
        binding.rightButton.setOnClickListener { onSelectVideoClick(it) }
    }

    /**
     * The popup's context must be an Activity, because the casts throw for any other non-null
     * context type.
     */
    private fun onSelectImageClick(view: View) {
        // Clears results left over from an earlier selection. configure is then called before
        // startActivity so the new activity sees the image setup, which passes 12 as the third
        // argument where the video path passes 1.
        SelectorProviders.getInstance().selectorConfig.selectedResult.clear()
        PictureSelectorHelper.getInstance().configure(context as Activity?, SelectMimeType.ofImage(), 12)

        val intent = Intent(context as Activity?, PictureSelectorSupporterActivity::class.java)
        intent.putExtra("type", 1)
        intent.putExtra("isImgVideo", false)
        context.startActivity(intent)
        // overridePendingTransition has to follow startActivity to replace that launch's default
        // transition.
        val activity = context as Activity?
        activity?.overridePendingTransition(
                com.yalantis.ucrop.R.anim.ps_anim_enter,
                com.yalantis.ucrop.R.anim.ps_anim_exit
        )
        dismiss()
    }

    /**
     * Follows the same order as the image path, but with the video MIME type, type 2 and
     * isImgVideo true.
     */
    private fun onSelectVideoClick(view: View) {
        SelectorProviders.getInstance().selectorConfig.selectedResult.clear()
        PictureSelectorHelper.getInstance().configure(context as Activity?, SelectMimeType.ofVideo(), 1)

        val intent = Intent(context as Activity?, PictureSelectorSupporterActivity::class.java)
        intent.putExtra("type", 2)
        intent.putExtra("isImgVideo", true)
        context.startActivity(intent)
        val activity = context as Activity?
        activity?.overridePendingTransition(
                com.yalantis.ucrop.R.anim.ps_anim_enter,
                com.yalantis.ucrop.R.anim.ps_anim_exit
        )
        dismiss()
    }

}
