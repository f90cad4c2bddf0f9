/*
 * Binds DataXXXXX items into item_v_coins rows. The image goes through GlideUtils.shopLoad rather
 * than squareTest, and the point count is followed by a space and the v_coin string, so 500 gives
 * "500 " plus that text.
 */
package com.lanterix.club.mvvm.ui.coupon.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RImageView
import com.lanterix.club.R
import com.lanterix.club.mvvm.entity.DataXXXXX
import com.lanterix.club.utils.GlideUtils

/**
 * V币兑换
 */
class VCoinsAdapter : BaseQuickAdapter<DataXXXXX, BaseViewHolder>(R.layout.item_v_coins) {

    override fun convert(holder: BaseViewHolder, bean: DataXXXXX) {
        val image = holder.getView<RImageView>(R.id.coin_image)
        val name = holder.getView<TextView>(R.id.coin_name)
        val point = holder.getView<TextView>(R.id.point)
        GlideUtils.shopLoad(context, bean.image, image)
        name.text = bean.name
        point.text = bean.point.toString()+" "+context.getString(R.string.v_coin)
    }
}
