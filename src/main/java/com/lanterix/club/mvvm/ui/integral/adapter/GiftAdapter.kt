/*
 * Lists won prizes, each with an image, name and win time. Prize type 2 also gets a status chip
 * whose text and styling depend on address_id. The full convert draws the whole row. The payload
 * overload lets a caller refresh only the chip by notifying the item with the payload "prizeType",
 * which skips reloading the image and text. Both paths apply the same chip rules and must be
 * changed together.
 */
package com.lanterix.club.mvvm.ui.integral.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RImageView
import com.ruffian.library.widget.RTextView
import com.yalantis.ucrop.R
import com.lanterix.club.mvvm.entity.GiftList
import com.lanterix.club.utils.GlideUtils
import com.lanterix.club.utils.PxUtils
import com.lanterix.club.utils.TimeUtils

class GiftAdapter : BaseQuickAdapter<GiftList, BaseViewHolder>(R.layout.fragment_gift_item) {
    override fun convert(holder: BaseViewHolder, bean: GiftList) {
        val imageRiv = holder.getView<RImageView>(R.id.imageRiv)
        val nameTv = holder.getView<TextView>(R.id.giftNameTv)
        val timeTv = holder.getView<TextView>(R.id.giftTimeTv)
        val putIn = holder.getView<RTextView>(R.id.putIn)

        GlideUtils.squareTest(context,bean.image,imageRiv)
        nameTv.text = bean.prize_name
        // created_at is parsed as a Long here, so a non-numeric value throws.
        timeTv.text = TimeUtils.getTimeFormat3(bean.created_at.toLong())

        // Type 1 hides the chip and type 2 shows it. Any other type leaves the chip's visibility
        // and look as the recycled view last had them.
        if(bean.prize_type == 1){
            putIn.visibility = View.GONE
        }else if (bean.prize_type == 2){
            putIn.visibility = View.VISIBLE
            // An address_id of exactly "0" gives the pick-up text with one border and background
            // colour. Any other value gives the put-in text with a separate border colour and a
            // different background.
            if (bean.address_id == "0"){
                putIn.text = context.getString(R.string.text_pick_up)
                putIn.setTextColor(context.resources.getColor(R.color.pick_text))
                // The RTextView helper sets a 1 dp border in both branches, styling the view's
                // normal state.
                putIn.helper.setBorderWidthNormal(PxUtils.dpToPx(1))
                putIn.helper.setBorderColorNormal(context.resources.getColor(R.color.color_pick_border))
                putIn.helper.setBackgroundColorNormal(context.resources.getColor(R.color.color_pick_border))
            }else{
                putIn.text = context.getString(R.string.text_put_in)
                putIn.setTextColor(context.resources.getColor(R.color.color_needs))
                putIn.helper.setBorderWidthNormal(PxUtils.dpToPx(1))
                putIn.helper.setBorderColorNormal(context.resources.getColor(R.color.color_forbid))
                putIn.helper.setBackgroundColorNormal(context.resources.getColor(R.color.pick_text))
            }
        }
    }

    /**
     * Partial bind path, called with the payloads given to notifyItemChanged for this row.
     */
    override fun convert(holder: BaseViewHolder, bean: GiftList, payloads: List<Any>) {
        // With payloads present, only entries equal to "prizeType" have any effect; other payloads
        // are ignored and the rest of the row is untouched. An empty list defers to the base
        // implementation.
        if (payloads.isNotEmpty()){
            for (i in payloads){
                // When several "prizeType" payloads are merged, each one reapplies the same chip
                // state.
                if ("prizeType" == i){
                    val putIn = holder.getView<RTextView>(R.id.putIn)

                    if(bean.prize_type == 1){
                        putIn.visibility = View.GONE
                    }else if (bean.prize_type == 2){
                        putIn.visibility = View.VISIBLE
                        if (bean.address_id == "0"){
                            putIn.text = context.getString(R.string.text_pick_up)
                            putIn.setTextColor(context.resources.getColor(R.color.pick_text))
                            putIn.helper.setBorderWidthNormal(PxUtils.dpToPx(1))
                            putIn.helper.setBorderColorNormal(context.resources.getColor(R.color.color_pick_border))
                            putIn.helper.setBackgroundColorNormal(context.resources.getColor(R.color.color_pick_border))
                        }else{
                            putIn.text = context.getString(R.string.text_put_in)
                            putIn.setTextColor(context.resources.getColor(R.color.color_needs))
                            putIn.helper.setBorderWidthNormal(PxUtils.dpToPx(1))
                            putIn.helper.setBorderColorNormal(context.resources.getColor(R.color.color_forbid))
                            putIn.helper.setBackgroundColorNormal(context.resources.getColor(R.color.pick_text))
                        }
                    }

                }
            }
        }else{
            super.convert(holder, bean, payloads)
        }

    }
}
