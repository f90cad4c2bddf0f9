/*
 * Shows a bubble popup through the XPopup attach base class; its layout is bound in onCreate so
 * that setMsg can write into its title text.
 */
package com.lanterix.club.mvvm.ui.cutting

import android.content.Context
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.lanterix.club.R
import com.lanterix.club.databinding.CuttingPopBinding

class CuttingPop(context: Context) : BubbleAttachPopupView(context) {
    private var binding: CuttingPopBinding? = null
    override fun getImplLayoutId(): Int {
        return R.layout.cutting_pop
    }

    override fun onCreate() {
        super.onCreate()
        // popupImplView holds the layout named by getImplLayoutId(), so this binding wraps
        // cutting_pop.
        binding = CuttingPopBinding.bind(popupImplView)
    }

    /**
     * Does nothing until onCreate() has run, because binding stays null before then.
     */
    fun setMsg(msg: String) {
        binding?.titleText?.apply {
            text = msg
        }
    }

}
