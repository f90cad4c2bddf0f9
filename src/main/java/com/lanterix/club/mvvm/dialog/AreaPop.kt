/*
 * Bottom sheet offering two dialing-code options; tapping either view passes its code string to
 * the listener's onOption and then closes the sheet.
 */
package com.lanterix.club.mvvm.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BottomPopupView
import com.lanterix.club.R
import com.lanterix.club.databinding.AreaPopBinding

class AreaPop : BottomPopupView {
    lateinit var binding: AreaPopBinding

    constructor(context: Context) : super(context)

    override fun getImplLayoutId(): Int {
        return R.layout.area_pop
    }

    /**
     * Must be assigned after construction and before either option is tapped, because reading a
     * lateinit property before assignment throws.
     */
    lateinit var listener: PopupActionListener

    override fun onCreate() {
        super.onCreate()
        binding = AreaPopBinding.bind(popupImplView)

        findViewById<View>(R.id.china)!!.setOnClickListener {
            listener.onOption("+86")
            dismiss()
        }

        findViewById<View>(R.id.ind)!!.setOnClickListener {
            listener.onOption("+62")
            dismiss()
        }
    }

}
