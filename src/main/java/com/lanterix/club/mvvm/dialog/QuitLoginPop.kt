/*
 * Shows a centered dialog whose message is the given title, with its width capped by
 * PopupDimens.maxWidth and two buttons, one of which calls the listener's onClick.
 */
package com.lanterix.club.mvvm.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.yalantis.ucrop.R
import com.lanterix.club.databinding.QuitLoginPopBinding

class QuitLoginPop(
    context: Context, title: String, listener: PopupActionListener
) : CenterPopupView(context) {
    val title = title
    val tipsListener: PopupActionListener = listener

    private var binding: QuitLoginPopBinding? = null
    override fun onCreate() {
        super.onCreate()
        binding = QuitLoginPopBinding.bind(popupImplView)
        binding?.messageText?.setText(title)
        binding?.confirmButton?.setOnClickListener {
            onCancelClick(it)
        }

        binding?.cancelButton?.setOnClickListener {
            onConfirmClick(it)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.quit_login_pop
    }

    override fun getMaxWidth(): Int {
        return PopupDimens.maxWidth
    }

    /**
     * Closes the dialog without any listener call.
     */
    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * Here dismiss() runs before the listener, the reverse of the other popups in this package.
     */
    private fun onConfirmClick(view: View) {
        dismiss()
        tipsListener.onClick()
    }
}
