/*
 * Offers a bottom sheet for starting a picture or video pick. Each choice clears the shared
 * selection, configures PictureSelectorHelper for its media type, opens
 * PictureSelectorSupporterActivity with extras naming the choice, then dismisses. The popup must
 * be shown with an Activity context, because both handlers cast it to Activity.
 */
package com.lanterix.club.mvvm.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectorProviders
import com.lxj.xpopup.core.BottomPopupView
import com.lanterix.club.databinding.PublishDialogBinding
import com.yalantis.ucrop.R
import selector.PictureSelectorHelper

class PublishDialog(context: Context) : BottomPopupView(context) {

    private var binding: PublishDialogBinding? = null
    override fun onCreate() {
        super.onCreate()
        binding = PublishDialogBinding.bind(popupImplView)
        binding?.titleText?.setOnClickListener {
            onPictureClick(it)
        }
        binding?.messageText?.setOnClickListener {
            onVideoClick(it)
        }
        binding?.iconImage?.setOnClickListener {
            onCancelClick(it)
        }
    }

    override fun getImplLayoutId(): Int {
        return com.yalantis.ucrop.R.layout.publish_dialog
    }

    private fun onPictureClick(view: View) {
        // Clearing selectedResult keeps items picked in an earlier session from carrying over into
        // this one.
        SelectorProviders.getInstance().selectorConfig.selectedResult.clear()

        PictureSelectorHelper.getInstance().configure(context as Activity, SelectMimeType.ofImage(), 12)

        val intent = Intent(context as Activity, PictureSelectorSupporterActivity::class.java)
        // The picture path sends type 1 with isImgVideo false. The video path sends type 2 with
        // isImgVideo true and configures with 1 instead of 12.
        intent.putExtra("type", 1)
        intent.putExtra("isImgVideo", false)
        context.startActivity(intent)
        (context as Activity?)?.overridePendingTransition(R.anim.ps_anim_enter, R.anim.ps_anim_exit)
        // dismiss() runs after startActivity and the transition override, so the popup closes
        // while the picker opens.
        dismiss()
    }

    private fun onVideoClick(view: View) {
        SelectorProviders.getInstance().selectorConfig.selectedResult.clear()

        PictureSelectorHelper.getInstance().configure(context as Activity, SelectMimeType.ofVideo(), 1)

        val intent = Intent(context as Activity, PictureSelectorSupporterActivity::class.java)
        intent.putExtra("type", 2)
        intent.putExtra("isImgVideo", true)
        context.startActivity(intent)
        (context as Activity?)?.overridePendingTransition(R.anim.ps_anim_enter, R.anim.ps_anim_exit)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }
}
