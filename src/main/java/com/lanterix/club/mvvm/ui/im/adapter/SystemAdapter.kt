/*
 * Binds system notices into item_system rows, setting the title, the message body, and the send
 * time formatted by TimeUtils.getTimeFormat3.
 */
package com.lanterix.club.mvvm.ui.im.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanterix.club.R
import com.lanterix.club.mvvm.ui.im.bean.SystemList
import com.lanterix.club.utils.TimeUtils

class SystemAdapter : BaseQuickAdapter<SystemList, BaseViewHolder>(R.layout.item_system) {
    override fun convert(helper: BaseViewHolder, bean: SystemList) {
        val tv_title=helper.getView<TextView>(R.id.tv_title)
        val tv_message=helper.getView<TextView>(R.id.tv_message)
        val tv_time=helper.getView<TextView>(R.id.tv_time)
        tv_title.text=bean.message_title
        tv_message.text=bean.message_content
        // send_time goes to getTimeFormat3 as it is, without the multiplication by 1000 that
        // MeAdapter applies before chatTime.
        tv_time.text= TimeUtils.getTimeFormat3(bean.send_time)
    }
}
