/*
 * Shows a bottom sheet that asks whether to keep a draft, with button labels chosen by hasDraft,
 * and turns each button tap into a listener call followed by dismiss().
 */
package com.lanterix.club.mvvm.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BottomPopupView
import com.yalantis.ucrop.R
import com.lanterix.club.databinding.PostedPopBinding
import com.lanterix.club.utils.VooUtils

class PostedPop(
    context: Context, val hasDraft: Boolean, private val tipsListener: PopupActionListener,
) : BottomPopupView(context) {

    private var binding: PostedPopBinding? = null
    override fun onCreate() {
        super.onCreate()
        binding = PostedPopBinding.bind(popupImplView)
        // Only the texts change with hasDraft. thirdButton always calls saveDraft and secondButton
        // always calls noSaveDraft.
        if (hasDraft) {
            binding?.thirdButton?.text = VooUtils.getStr(R.string.save_and_post)
            binding?.secondButton?.text = VooUtils.getStr(R.string.not_save)
        } else {
            binding?.thirdButton?.text = VooUtils.getStr(R.string.save_draft)
            binding?.secondButton?.text = VooUtils.getStr(R.string.no_save)
        }
        binding?.secondButton?.setOnClickListener {
            onNoSaveDraftClick(it)
        }
        binding?.thirdButton?.setOnClickListener {
            onSaveDraftClick(it)
        }
        // firstButton is the cancel action and reaches no listener.
        binding?.firstButton?.setOnClickListener {
            onCancelClick(it)
        }
    }

    override fun getImplLayoutId() = R.layout.posted_pop

    private fun onSaveDraftClick(view: View) {
        // The listener is called before dismiss(), as in onNoSaveDraftClick.
        tipsListener.saveDraft()
        dismiss()
    }

    private fun onNoSaveDraftClick(view: View) {
        tipsListener.noSaveDraft()
        dismiss()
    }

    /**
     * Cancel calls dismiss() only and sends no callback.
     */
    private fun onCancelClick(view: View) {
        dismiss()
    }
}
