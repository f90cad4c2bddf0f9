/*
 * Fills item_coupon_list rows from DataXX entries with a name line and an address line; the
 * address, city, province and country fields are joined directly, with no separator between them.
 */
package com.lanterix.club.mvvm.ui.coupon.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanterix.club.R
import com.lanterix.club.mvvm.entity.DataXX

/**
 * 可用场店
 */
class CouponListAdapter : BaseQuickAdapter<DataXX, BaseViewHolder>(R.layout.item_coupon_list) {

    override fun convert(holder: BaseViewHolder, bean: DataXX) {
        val name = holder.getView<TextView>(R.id.name)
        val address = holder.getView<TextView>(R.id.address)
        name.text = bean.name
        address.text = bean.address+bean.city+bean.province+bean.country
    }


}
