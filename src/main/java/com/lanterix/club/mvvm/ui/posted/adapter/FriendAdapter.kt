/*
 * Binds each FriendList entry to one item_friend row. The avatar URL is loaded into a
 * ShapeImageView through GlideUtils.headTest, and the username is set as plain text. The adapter
 * keeps no state of its own and adds no click handling.
 */
package com.lanterix.club.mvvm.ui.posted.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanterix.club.R
import com.lanterix.club.mvvm.entity.FriendList
import com.lanterix.club.utils.GlideUtils
import com.lanterix.club.widget.shapeImageView.ShapeImageView

class FriendAdapter : BaseQuickAdapter<FriendList, BaseViewHolder>(R.layout.item_friend) {
    override fun convert(holder: BaseViewHolder, bean: FriendList) {
        val avatar = holder.getView<ShapeImageView>(R.id.avatarSiv)
        val username = holder.getView<TextView>(R.id.usernameTv)
        GlideUtils.headTest(context, bean.avatar, avatar)
        username.text = bean.username
    }
}
