/*
 * Binds each circle entry to a row that shows its icon, category name, post count and follower
 * count. Taps on the action text go to the OnCircleActionListener with the row's current position
 * and the entry.
 */
package com.lanterix.club.mvvm.ui.mine.adapter

import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanterix.club.R
import com.lanterix.club.mvvm.entity.CirclesDataX
import com.lanterix.club.utils.GlideUtils

class MyCirclesAdapter(private val listener: OnCircleActionListener) : BaseQuickAdapter<CirclesDataX,BaseViewHolder>(
    R.layout.circles_category_item,
    null
) {
    override fun convert(holder: BaseViewHolder, bean: CirclesDataX) {
        val iconIv = holder.getView<ImageFilterView>(R.id.icon_iv)
        val categoryTv = holder.getView<TextView>(R.id.category_name)
        val discussNumTv = holder.getView<TextView>(R.id.discuss_num)
        val followerTv = holder.getView<TextView>(R.id.follower)
        val actionTv = holder.getView<TextView>(R.id.action_tv)
        GlideUtils.squareTest(context, bean.icon,iconIv)
        categoryTv.text = bean.category_name
        // Each count is shown as the number, a space and a localized label; for example, posts 12
        // gives 12 followed by the posts string.
        discussNumTv.text = bean.posts.toString() + " " + context.getString(R.string.posts)
        followerTv.text = bean.followers.toString() + " " + context.getString(R.string.follower)

        // layoutPosition is read at tap time, so the listener gets the row's position after any
        // inserts or removals.
        actionTv.setOnClickListener {
            listener.onCircleAction(holder.layoutPosition, bean)
        }
    }

    interface OnCircleActionListener {
        fun onCircleAction(position: Int, circle: CirclesDataX)
    }
}
