/*
 * Lists OpeningTime days in item_week rows. When status is true, the time line joins start_time
 * and end_time with a hyphen and no spaces, so "09:00" and "18:00" give "09:00-18:00"; otherwise
 * the line shows the not_business string.
 */
package com.lanterix.club.mvvm.ui.coupon.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanterix.club.R
import com.lanterix.club.mvvm.entity.OpeningTime

/**
 * 营业时间
 */
class WeekAdapter : BaseQuickAdapter<OpeningTime, BaseViewHolder>(R.layout.item_week) {

    override fun convert(holder: BaseViewHolder, bean: OpeningTime) {
        val title = holder.getView<TextView>(R.id.day)
        val time = holder.getView<TextView>(R.id.time)
        title.text = bean.title
        if (bean.status) {
            time.text = bean.start_time+"-"+bean.end_time
        } else {
            time.text = context.getString(R.string.not_business)
        }
    }
}
