/*
 * Centred dialog that renders the given string as HTML inside confirmButton, with a close icon
 * that dismisses it. Its width is capped by PopupDimens.maxWidth.
 */
package com.lanterix.club.mvvm.dialog

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.lanterix.club.R
import com.lanterix.club.databinding.WebDialogBinding

class WebDialog(context: Context, private var url: String) : CenterPopupView(context) {
    private var binding: WebDialogBinding? = null

    override fun getMaxWidth(): Int {
        return PopupDimens.maxWidth
    }

    override fun onCreate() {
        super.onCreate()
        binding = WebDialogBinding.bind(popupImplView)
        binding?.iconImage?.setOnClickListener { onCloseClick(it) }
        // LinkMovementMethod makes links in the parsed HTML respond to taps; without it they would
        // show but not open.
        binding?.confirmButton?.movementMethod = LinkMovementMethod.getInstance()
        binding?.confirmButton?.text = Html.fromHtml(url)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.web_dialog
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
