/*
 * Renders hot tags from TagList, one item_hot_tag row each, with a picture, subject, message and
 * two counters. The picture goes through GlideUtils.loadTest, and the other fields are written
 * straight into their text views. The adapter keeps no state between binds.
 */
package com.lanterix.club.mvvm.ui.posted.adapter

import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yalantis.ucrop.R
import com.lanterix.club.mvvm.entity.TagList
import com.lanterix.club.utils.GlideUtils

class HotTagAdapter : BaseQuickAdapter<TagList, BaseViewHolder>(R.layout.item_hot_tag) {
    override fun convert(holder: BaseViewHolder, bean: TagList) {
        val img = holder.getView<ImageFilterView>(R.id.imgIfv)
        val views = holder.getView<TextView>(R.id.viewsTv)
        val subject = holder.getView<TextView>(R.id.subjectTv)
        val posts = holder.getView<TextView>(R.id.postsTv)
        val message = holder.getView<TextView>(R.id.messageTv)

        GlideUtils.loadTest(context, bean.img, img)
        subject.text = bean.subject
        message.text = bean.message
        // Each counter is the raw number, a space, then the localized label, so posts 12 shows "12
        // " followed by the posts string, with no number formatting applied.
        posts.text = "${bean.posts} ${context.getString(R.string.posts)}"
        views.text = "${bean.views} ${context.getString(R.string.views)}"
    }
}
