/*
 * Binds CommentList items into one of three layout groups inside the same row, chosen by
 * messageType. The title group shows the message title, content and created_at time. The content
 * group shows the sender name, message and source content. The group layout shows an avatar, a
 * two-color name line and a time. All three groups are looked up on every bind and only one is
 * made visible, so a change to messageType shows only after rows are rebound.
 */
package com.lanterix.club.mvvm.ui.im.adapter

import android.view.View
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanterix.club.R
import com.lanterix.club.mvvm.entity.CommentList
import com.lanterix.club.utils.GlideUtils
import com.lanterix.club.utils.TimeUtils

class MeAdapter protected constructor() :
    BaseQuickAdapter<CommentList, BaseViewHolder>(0) {
    /**
     * Read on every bind; null, or any value other than "", "3" or "1", falls through to the last
     * branch, which shows the content layout.
     */
    var messageType: String? = null
    override fun convert(holder: BaseViewHolder, bean: CommentList) {
        val csl_content_layout=holder.getView<ConstraintLayout>(R.id.csl_content_layout)
        val civ_head=holder.getView<ImageFilterView>(R.id.civ_head)
        val tv_nick_name=holder.getView<TextView>(R.id.tv_nick_name)
        val tv_time=holder.getView<TextView>(R.id.tv_time)
        val tv_message=holder.getView<TextView>(R.id.tv_message)
        val tv_reply_content=holder.getView<TextView>(R.id.tv_reply_content)
        val tv_new_reply=holder.getView<TextView>(R.id.tv_new_reply)

        GlideUtils.headTest(context,bean.sender_avatar,civ_head)

        val csl_title_layout=holder.getView<ConstraintLayout>(R.id.csl_title_layout)
        val tv_title=holder.getView<TextView>(R.id.tv_title)
        val tv_title_message=holder.getView<TextView>(R.id.tv_title_message)
        val tv_title_time=holder.getView<TextView>(R.id.tv_title_time)

        val csl_group_layout=holder.getView<ConstraintLayout>(R.id.csl_group_layout)
        val iv_group_icon= holder.getView<ImageFilterView>(R.id.iv_group_icon)
        val tv_group_name=holder.getView<TextView>(R.id.tv_group_name)
        val tv_group_time=holder.getView<TextView>(R.id.tv_group_time)

        if(messageType==""){
            csl_title_layout.visibility= View.VISIBLE
            csl_content_layout.visibility = View.GONE
            csl_group_layout.visibility=View.GONE
            tv_title.text=bean.message_title
            tv_title_message.text=bean.message_content
            // Each timestamp is multiplied by 1000 before it goes to chatTime, so a stored 1700 is
            // passed as 1700000.
            tv_title_time.text=TimeUtils.chatTime(bean.created_at.toLong()*1000)
        }else if (messageType== "3"){
            csl_title_layout.visibility= View.GONE
            csl_content_layout.visibility = View.VISIBLE
            csl_group_layout.visibility= View.GONE
            // Only the "3" branch hides tv_new_reply; the last branch leaves its visibility as it
            // was.
            tv_new_reply.visibility=View.GONE
            tv_nick_name.text=bean.sender_name
            tv_message.text=bean.content
            tv_reply_content.text=bean.source_content
            tv_time.text= TimeUtils.chatTime(bean.send_time.toLong()*1000)
        }else if (messageType=="1"){
            csl_title_layout.visibility= View.GONE
            csl_content_layout.visibility= View.GONE
            csl_group_layout.visibility= View.VISIBLE
            GlideUtils.headTest(context, bean.sender_avatar, iv_group_icon)
            // Builds one spanned line: the sender name in one color, a gap of size 6, then
            // source_content in a second color; create() sets the result on tv_group_name.
            SpanUtils.with(tv_group_name).append(bean.sender_name).setForegroundColor(context.resources.getColor(R.color.color_666666)).appendSpace(6)
                .append(bean.source_content).setForegroundColor(context.getColor(R.color.color_B4B4B4)).create()
            tv_group_time.text= TimeUtils.chatTime(bean.send_time.toLong()*1000)
        } else{
            csl_title_layout.visibility= View.GONE
            csl_content_layout.visibility = View.VISIBLE
            csl_group_layout.visibility= View.GONE
            tv_nick_name.text=bean.sender_name
            tv_message.text=bean.content
            tv_reply_content.text=bean.source_content
            tv_time.text= TimeUtils.chatTime(bean.send_time.toLong()*1000)
        }



    }
}
