/*
 * Draws one title tab per TitleEntity in item_posted_title, styled by its isOpen flag. An open tab
 * gets the accent colour, bold type and a visible RView indicator. A closed tab gets the muted
 * colour and regular type, and its indicator is removed from the layout.
 */
package com.lanterix.club.mvvm.ui.posted.adapter

import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RView
import com.yalantis.ucrop.R
import com.lanterix.club.mvvm.entity.TitleEntity
import com.lanterix.club.mvvm.ext.setBoldType
import com.lanterix.club.mvvm.ext.setRegularType

class TitleAdapter : BaseQuickAdapter<TitleEntity, BaseViewHolder>(R.layout.item_posted_title) {
    override fun convert(holder: BaseViewHolder, bean: TitleEntity) {
        val title = holder.getView<TextView>(R.id.titleTv)
        val indicator = holder.getView<RView>(R.id.indicatorIfv)
        title.text = bean.title
        // Both branches set the colour, typeface and indicator state so that recycled rows do not
        // carry over the previous tab's look.
        if (bean.isOpen) {
            title.setTextColor(context.getColor(R.color.color_4FC9CB))
            setBoldType(context, title)
            indicator.isVisible = true
        } else {
            title.setTextColor(context.getColor(R.color.color_6F6F6F))
            setRegularType(context, title)
            // isGone drops the indicator from the layout entirely, whereas IndicatorAdapter keeps
            // its space with isInvisible.
            indicator.isGone = true
        }
    }
}
