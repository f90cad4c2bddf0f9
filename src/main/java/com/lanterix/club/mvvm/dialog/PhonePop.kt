/*
 * Shows a bottom sheet whose second button displays the given phone string. Tapping that button
 * calls the listener's onYes and then dismisses, while the first button only closes.
 */
package com.lanterix.club.mvvm.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BottomPopupView
import com.lanterix.club.R
import com.lanterix.club.databinding.PhonePopBinding

class PhonePop(context: Context, phoneStr: String, listener: PopupActionListener) : BottomPopupView(context) {
    lateinit var binding: PhonePopBinding
    /**
     * Shown as the button label exactly as passed, with no formatting or checking here.
     */
    val phone: String
    val listener: PopupActionListener

    override fun getImplLayoutId(): Int {
        return R.layout.phone_pop
    }

    override fun onCreate() {
        super.onCreate()
        binding = PhonePopBinding.bind(popupImplView)

        binding.secondButton.text = phone
        binding.secondButton.setOnClickListener { onYesClick(it) }
        binding.firstButton.setOnClickListener { onCloseClick(it) }
    }

    fun onYesClick(view: View) {
        // Reports first and then dismisses, the same order PersonPop uses.
        listener.onYes()
        dismiss()
    }

    fun onCloseClick(view: View) {
        dismiss()
    }

    init {
        phone = phoneStr
        this.listener = listener
    }
}
