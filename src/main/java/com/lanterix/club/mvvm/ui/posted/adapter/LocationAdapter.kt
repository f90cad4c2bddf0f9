/*
 * Shows place search results from ResultList, one item_location_search row per result. Each row
 * displays the result's name and vicinity in two text views. The adapter keeps no state and adds
 * no click handling.
 */
package com.lanterix.club.mvvm.ui.posted.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yalantis.ucrop.R
import com.lanterix.club.mvvm.entity.ResultList

class LocationAdapter : BaseQuickAdapter<ResultList, BaseViewHolder>(R.layout.item_location_search) {
    override fun convert(holder: BaseViewHolder, bean: ResultList) {
        val name = holder.getView<TextView>(R.id.nameTv)
        val vicinity = holder.getView<TextView>(R.id.vicinityTv)
        name.text = bean.name
        vicinity.text = bean.vicinity
    }
}
