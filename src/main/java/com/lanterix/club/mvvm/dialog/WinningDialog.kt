/*
 * Centred dialog announcing a draw result from a DrawEntity. When type is 1 it shows the points
 * gained as "+value" and the background does nothing. Any other type shows the prize name, and a
 * tap on the background opens AddressRedactActivity for that draw. The draw image is loaded into
 * rightImage, and leftImage closes the dialog.
 */
package com.lanterix.club.mvvm.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.lanterix.club.R
import com.lanterix.club.databinding.WinningDialogBinding
import com.lanterix.club.mvvm.entity.DrawEntity
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.integral.activity.AddressRedactActivity
import com.lanterix.club.utils.GlideUtils

class WinningDialog(context: Context, private val draw: DrawEntity) : CenterPopupView(context) {
    private var binding: WinningDialogBinding? = null

    override fun getMaxWidth(): Int {
        return PopupDimens.maxWidth
    }

    override fun onCreate() {
        super.onCreate()
        binding = WinningDialogBinding.bind(popupImplView)
        if (draw.type == 1) {
            // Disabling the background keeps its click listener, set below, from firing, so a
            // points result cannot open the address screen.
            binding?.backgroundView?.isEnabled = false
            binding?.messageText?.text = "${context.getString(R.string.win_integral)} +${draw.value}"
            binding?.closeButton?.setImageResource(R.mipmap.dialog_contract)
        } else {
            binding?.backgroundView?.isEnabled = true
            binding?.messageText?.text = draw.prize_name
            binding?.closeButton?.setImageResource(R.mipmap.dialog_close)
        }

        GlideUtils.shopLoad(context, draw.image, binding?.rightImage)
        binding?.leftImage?.setOnClickListener { onCloseClick(it) }
        binding?.backgroundView?.setOnClickListener { onAddressClick(it) }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.winning_dialog
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onAddressClick(view: View) {
        dismiss()
        // The dialog is dismissed first. The address screen then receives draw_list_id as "id"
        // together with type 6.
        val bundle = Bundle()
        bundle.putString("id", draw.draw_list_id)
        bundle.putInt("type", 6)
        startActivityKt(context, AddressRedactActivity::class.java, bundle)
    }
}
