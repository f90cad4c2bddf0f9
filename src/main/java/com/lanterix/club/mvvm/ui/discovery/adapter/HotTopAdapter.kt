/*
 * Binds ranked hot-topic rows showing a cover image, subject, message, post count and view count,
 * with a rank badge derived from the row's position.
 */
package com.lanterix.club.mvvm.ui.discovery.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RImageView
import com.ruffian.library.widget.RTextView
import com.yalantis.ucrop.R
import com.lanterix.club.mvvm.entity.HotTopList
import com.lanterix.club.utils.GlideUtils

class HotTopAdapter : BaseQuickAdapter<HotTopList, BaseViewHolder>(R.layout.item_hot_top) {

    override fun convert(holder: BaseViewHolder, bean: HotTopList) {
        var ivCover = holder.getView<RImageView>(R.id.iv_cover)
        var rtvChart = holder.getView<RTextView>(R.id.rtv_chart)
        var tvPeople = holder.getView<TextView>(R.id.tv_people)
        var tvLine = holder.getView<TextView>(R.id.tv_line)
        var tvTitle = holder.getView<TextView>(R.id.tv_title)
        var tvMembers = holder.getView<TextView>(R.id.tv_members)
        var tvContent = holder.getView<TextView>(R.id.tv_content)
        GlideUtils.squareTest(context,bean.icon,ivCover)
        tvPeople.text = bean.subject
        tvTitle.text = bean.message
        tvMembers.text = bean.posts.toString() + " " + context.getString(R.string.post)
        tvContent.text = bean.views.toString() + " " + context.getString(R.string.people_view)

        // Rank comes from the row's layout position, not from the bean, and is one-based: position
        // 0 shows "1" and position 4 shows "5".
        rtvChart.text = (holder.layoutPosition + 1).toString() + ""
        // Ranks 1 to 3 get a blue gradient badge and a visible line; every later rank gets a flat
        // translucent white badge with the line gone. Both branches set the colors and the
        // visibility because holders are reused, so a row once bound in the top three would
        // otherwise keep that look further down.
        if (holder.layoutPosition == 0 || holder.layoutPosition == 1 ||holder.layoutPosition == 2){
            var mColors = intArrayOf(context.resources.getColor(R.color.color_007AFF), context.resources.getColor(R.color.color_26ABFF))
            rtvChart.helper?.setBackgroundColorNormalArray(mColors)
            tvLine.visibility = View.VISIBLE
        }else{
            var mColors = intArrayOf(context.resources.getColor(R.color.translucent_white_95), context.resources.getColor(R.color.translucent_white_95))
            rtvChart.helper?.setBackgroundColorNormalArray(mColors)
            tvLine.visibility = View.GONE
        }

    }

}
