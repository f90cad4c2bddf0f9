/*
 * Shows a bottom sheet with two options, reported to the listener as the strings "1" and "2", plus
 * a close button.
 */
package com.lanterix.club.mvvm.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BottomPopupView
import com.lanterix.club.R
import com.lanterix.club.databinding.PersonagePopBinding

class PersonPop(context: Context, listener: PopupActionListener) : BottomPopupView(context) {
    lateinit var binding: PersonagePopBinding
    /**
     * Non-null here, so unlike in ExtendPop it is called without a null check.
     */
    val listener: PopupActionListener

    override fun getImplLayoutId(): Int {
        return R.layout.personage_pop
    }

    override fun onCreate() {
        super.onCreate()
        binding = PersonagePopBinding.bind(popupImplView)

        binding.secondButton.setOnClickListener { onOption1Click(it) }
        binding.thirdButton.setOnClickListener { onOption2Click(it) }
        binding.firstButton.setOnClickListener { onCloseClick(it) }
    }

    /**
     * The listener is called before dismiss(). secondButton sends "1", thirdButton sends "2", and
     * firstButton only closes.
     */
    fun onOption1Click(view: View) {
        listener.onOption("1")
        dismiss()
    }

    fun onOption2Click(view: View) {
        listener.onOption("2")
        dismiss()
    }

    fun onCloseClick(view: View) {
        dismiss()
    }

    init {
        this.listener = listener
    }
}
