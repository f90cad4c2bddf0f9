/*
 * Binds a list of image strings, one per row, each loaded into the row's ImageView through
 * GlideUtils.shopDetails.
 */
package com.lanterix.club.mvvm.ui.integral.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yalantis.ucrop.R
import com.lanterix.club.utils.GlideUtils

class ShopShowAdapter : BaseQuickAdapter<String,BaseViewHolder>(R.layout.activity_shop_details_banner_item) {
    /**
     * The string is handed to the loader unchanged; nothing is parsed or checked here.
     */
    override fun convert(holder: BaseViewHolder, data: String) {
        val image = holder.getView<ImageView>(R.id.bannerIv)
        GlideUtils.shopDetails(context,data,image)
    }
}
