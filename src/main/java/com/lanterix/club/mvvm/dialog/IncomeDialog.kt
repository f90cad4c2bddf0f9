/*
 * Shows a centered popup announcing a V-Coins amount, with a close icon that dismisses it, at the
 * shared PopupDimens.maxWidth.
 */
package com.lanterix.club.mvvm.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.lanterix.club.R
import com.lanterix.club.databinding.IncomeDialogBinding

class IncomeDialog(context: Context, signNum: String) : CenterPopupView(context) {
    lateinit var binding: IncomeDialogBinding
    val signNum: String

    override fun getImplLayoutId(): Int {
        return R.layout.income_dialog
    }

    override fun onCreate() {
        super.onCreate()
        binding = IncomeDialogBinding.bind(popupImplView)

        // signNum is shown verbatim after the prefix and is never parsed. For example, "5" gives
        // "V-Coins +5".
        binding.incomeText.text = "V-Coins +$signNum"
        binding.closeIcon.setOnClickListener { onCloseClick(it) }
    }

    fun onCloseClick(view: View) {
        dismiss()
    }

    override fun getMaxWidth(): Int {
        return PopupDimens.maxWidth
    }

    init {
        this.signNum = signNum
    }
}
