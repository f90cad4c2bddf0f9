/*
 * Passes each String item straight to GlideUtils.squareTest as the image source for the row's
 * ImageFilterView; nothing else is bound per row.
 */
package com.lanterix.club.mvvm.ui.coupon.adapter

import androidx.constraintlayout.utils.widget.ImageFilterView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanterix.club.R
import com.lanterix.club.utils.GlideUtils

/**
 * 图片列表
 */
class OpeningAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_opening) {
    override fun convert(holder: BaseViewHolder, bean: String) {
        val image = holder.getView<ImageFilterView>(R.id.image)

        GlideUtils.squareTest(context, bean, image)
    }
}
