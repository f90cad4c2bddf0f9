/*
 * Draws one tab of a horizontal indicator strip per TitleEntity. The isOpen flag decides between
 * the active styling (accent colour, bold type, visible underline) and the idle styling.
 */
package com.lanterix.club.mvvm.ui.posted.adapter

import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yalantis.ucrop.R
import com.lanterix.club.mvvm.entity.TitleEntity
import com.lanterix.club.mvvm.ext.setBoldType
import com.lanterix.club.mvvm.ext.setRegularType

class IndicatorAdapter : BaseQuickAdapter<TitleEntity, BaseViewHolder>(R.layout.item_posted_indicator) {
    override fun convert(holder: BaseViewHolder, bean: TitleEntity) {
        val title = holder.getView<TextView>(R.id.titleTv)
        val indicator = holder.getView<ImageFilterView>(R.id.indicatorIfv)
        title.text = bean.title
        // Both branches set the colour, typeface and indicator visibility, because a recycled row
        // would otherwise keep the previous bean's styling.
        if (bean.isOpen) {
            title.setTextColor(context.getColor(R.color.color_4FC9CB))
            setBoldType(context, title)
            indicator.isVisible = true
        } else {
            title.setTextColor(context.getColor(R.color.color_6F6F6F))
            setRegularType(context, title)
            // isInvisible keeps the indicator's space in the layout, so the title does not shift
            // when a tab changes state.
            indicator.isInvisible = true
        }
    }
}
