/*
 * Renders one coin ledger row per CoinsList entry: the description, creation time, running balance
 * and a signed change amount whose colour marks gain or loss. The change column is filled only
 * when the change string reads as a plain decimal number.
 */
package com.lanterix.club.mvvm.ui.integral.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yalantis.ucrop.R
import com.lanterix.club.mvvm.entity.CoinsList
import com.lanterix.club.utils.TimeUtils

class CoinsAdapter : BaseQuickAdapter<CoinsList, BaseViewHolder>(R.layout.ui_coins_item) {
    override fun convert(holder: BaseViewHolder, bean: CoinsList) {
        val nameTv = holder.getView<TextView>(R.id.coinsNameTv)
        val timeTv = holder.getView<TextView>(R.id.coinsTimeTv)
        val congeTv = holder.getView<TextView>(R.id.congeTv)
        val totalTv = holder.getView<TextView>(R.id.totalTv)
        nameTv.text=bean.remark
        // created_at is parsed as a Long, so a non-numeric value throws here.
        timeTv.text = TimeUtils.getTimeFormat3(bean.created_at.toLong())
        totalTv.text=bean.balance
        // Accepts an optional minus, digits and an optional fraction, e.g. "-3.5" or "20". Strings
        // like "+5" or "1e3" fail, so congeTv is not updated for this row.
        val b = Regex("-?\\d+(\\.\\d+)?").matches(bean.change)
        if(b){
            // A positive value gets an explicit plus, e.g. "12" shows "+12". Negatives keep their
            // own minus and get the cancel colour, while zero shows as is in the gain colour.
            if (bean.change.toDouble() > 0){
                congeTv.text="+${bean.change}"
                congeTv.setTextColor(context.resources.getColor(R.color.color_daily_upload))
            }else if (bean.change.toDouble() < 0){
                congeTv.text=bean.change
                congeTv.setTextColor(context.resources.getColor(R.color.color_cancel))
            }else{
                congeTv.text=bean.change
                congeTv.setTextColor(context.resources.getColor(R.color.color_daily_upload))
            }
        }
    }
}
