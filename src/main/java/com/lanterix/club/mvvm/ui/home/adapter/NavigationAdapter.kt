/*
 * Shows each navigation entry as an icon and a name in item_navigation, and a tap on the icon
 * passes the entry's type and url, together with the context, to menuSkip.
 */
package com.lanterix.club.mvvm.ui.home.adapter

import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanterix.club.R
import com.lanterix.club.mvvm.entity.NavigationEntity
import com.lanterix.club.mvvm.ext.menuSkip
import com.lanterix.club.utils.GlideUtils

class NavigationAdapter : BaseQuickAdapter<NavigationEntity, BaseViewHolder>(R.layout.item_navigation) {
    override fun convert(holder: BaseViewHolder, bean: NavigationEntity) {
        val mIconIv = holder.getView<ImageFilterView>(R.id.iconIv)
        val mNameTv = holder.getView<TextView>(R.id.nameTv)

        GlideUtils.headTest(context , bean.icon , mIconIv)
        mNameTv.text = bean.name
        // Only the icon takes the click, so tapping the name does nothing.
        mIconIv.setOnClickListener {
            menuSkip(context , bean.type , bean.url)
        }
    }
}
