/*
 * Binds each Circle into a compact item: its icon is loaded into the head image through
 * GlideUtils.headTest, and its category name fills the label. No click handling or state styling
 * is set here.
 */
package com.lanterix.club.mvvm.ui.discovery.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RImageView
import com.yalantis.ucrop.R
import com.lanterix.club.mvvm.entity.Circle
import com.lanterix.club.utils.GlideUtils

class PopularAdapter : BaseQuickAdapter<Circle, BaseViewHolder>(R.layout.item_popular) {

    override fun convert(holder: BaseViewHolder, bean: Circle) {
        var rivHead = holder.getView<RImageView>(R.id.riv_head)
        var tvName = holder.getView<TextView>(R.id.tv_name)
        GlideUtils.headTest(context,bean.icon,rivHead)
        tvName.text = bean.category_name
    }

}
