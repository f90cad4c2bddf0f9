/*
 * Binds each saved address into a row and forwards row taps to an optional host listener. convert
 * builds a two-part styled title from consignee and phone. It shows the default badge only for the
 * marked address and wires two click targets. Each target ends in ItemActionListener.onAction with
 * a numeric action code and the row's item. With a null listener the rows still display, but every
 * tap does nothing.
 */
package com.lanterix.club.mvvm.ui.integral.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RConstraintLayout
import com.yalantis.ucrop.R
import com.lanterix.club.mvvm.entity.AddressList
import com.lanterix.club.utils.PxUtils

/**
 * listener may be null; the safe calls in onSelectClick and onDeleteClick then drop each click.
 */
class AddressAdapter(private val listener : ItemActionListener?) :BaseQuickAdapter<AddressList, BaseViewHolder>(R.layout.activity_address_item) {

    /**
     * The host's side of a row: action 1 picks the address, 2 edits it.
     */
    interface ItemActionListener {
        fun onAction(pos: Int, data: AddressList)
    }

    override fun convert(holder: BaseViewHolder, item: AddressList) {
        val group: TextView = holder.getView(R.id.groupTv)
        val addressLayout: RConstraintLayout = holder.getView(R.id.addressLayout)
        val def: TextView = holder.getView(R.id.defTv)
        val content: TextView = holder.getView(R.id.contentTv)
        val delete: ImageView = holder.getView(R.id.deleteIv)

        // Name and phone share one TextView as separate spans: the name at 15 in the medium font,
        // a 6 dp gap, then the phone at 14 in the regular font. The true flag makes those sizes
        // dp. Both fonts are loaded from assets on every bind.
        val nameText = SpanUtils.with(group).append("${item.consignee}")
            .setFontSize(15, true)
            .setTypeface(Typeface.createFromAsset(context.assets, "medium.otf"))
            .setForegroundColor(context.resources.getColor(R.color.color_item_text))
            .appendSpace(PxUtils.dpToPx(6))
            .append("${item.tel}").setFontSize(14,true)
            .setTypeface(Typeface.createFromAsset(context.assets, "regular.otf"))
            .setForegroundColor(context.resources.getColor(R.color.color_item_text))
            .create()
        group.text = nameText

        // Only the exact string "1" shows the badge; any other value, including null, hides it
        // with GONE so it takes no space.
        if (item.is_default == "1"){
            def.visibility = View.VISIBLE
        }else{
            def.visibility = View.GONE
        }
        // The string template prints a null address or city as the text "null".
        content.text = "${item.address} , ${item.city}"
        addressLayout.setOnClickListener {
            onSelectClick(item,it)
        }
        delete.setOnClickListener {
            onDeleteClick(item,it)
        }
    }

    /**
     * A whole-row tap reports code 1 with the bound item; the View argument is not used.
     */
    private fun onSelectClick(item: AddressList, view: View){
        listener?.onAction(1,item)
    }

    /**
     * A tap on the delete icon reports code 2 with the bound item.
     */
    private fun onDeleteClick(item: AddressList, view: View){
        listener?.onAction(2,item)
    }


}
