/*
 * Binds each Topic into a label row by writing its subject into the rtv_chart text view; no
 * images, clicks or other fields are involved.
 */
package com.lanterix.club.mvvm.ui.discovery.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yalantis.ucrop.R
import com.lanterix.club.mvvm.entity.Topic

class LabelAdapter : BaseQuickAdapter<Topic, BaseViewHolder>(R.layout.item_label) {

    override fun convert(holder: BaseViewHolder, bean: Topic) {
        holder.getView<TextView>(R.id.rtv_chart).text = bean.subject
    }

}
