/*
 * Binds a chat conversation's messages to row layouts in a multi-type adapter from the BRVAH
 * library. MessageTypeResolver picks each row's view type from the message type and whether its
 * senderId equals the id given to the constructor, and init registers one layout for each of those
 * types. convert then casts the body to the class that matches the type, fills the row, and wires
 * taps that forward to the optional MessageActionListener. Each bind ends in bindSendStatus, which
 * toggles the loading and failed marks on rows whose senderId is "right".
 */
package com.lanterix.club.mvvm.ui.im.adapter

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lanterix.club.R
import com.lanterix.club.mvvm.ui.im.bean.msgbody.ImageMsgBody
import com.lanterix.club.mvvm.ui.im.bean.msgbody.Message
import com.lanterix.club.mvvm.ui.im.bean.msgbody.MsgSendStatus
import com.lanterix.club.mvvm.ui.im.bean.msgbody.MsgType
import com.lanterix.club.mvvm.ui.im.bean.msgbody.RoundMsgBody
import com.lanterix.club.mvvm.ui.im.bean.msgbody.TextMsgBody
import com.lanterix.club.mvvm.ui.im.bean.msgbody.TimeMsgBody
import com.lanterix.club.mvvm.ui.im.bean.msgbody.VideoMsgBody
import com.lanterix.club.mvvm.ui.im.util.SpanUtils
import com.lanterix.club.utils.GlideUtils
import com.lanterix.club.utils.TimeUtils

/**
 * mSenderId is used only by the type resolver. listener may be null, and then taps, long presses
 * and retries do nothing.
 */
class ChatAdapter(mSenderId: String, private val listener: MessageActionListener?) :
    BaseDelegateMultiAdapter<Message?, BaseViewHolder>() {

    /**
     * The host's side of a row: a tap on an image or video, a long press, the avatar, and the
     * retry mark of a failed own message.
     */
    interface MessageActionListener {
        fun onMessageClick(view: View?, message: Message?, position: Int)
        fun onMessageLongClick(view: View, message: Message, position: Int)
        fun onAvatarClick(message: Message?, position: Int)
        fun onRetryClick(view: View?, item: Message, position: Int)
    }

    /**
     * View type ids. Own messages get odd ids and received ones even ids; round and time rows do
     * not depend on the sender. MessageTypeResolver returns these same numbers as literals, so a
     * change here must be made there too.
     */
    companion object {
        //文本消息自己发送
        const val CHAT_TEXT_RIGHT = 1

        //文本消息收到
        const val CHAT_TEXT_LEFT = 2

        //图片消息自己发送
        const val CHAT_IMAGE_RIGHT = 3

        //图片消息收到
        const val CHAT_IMAGE_LEFT = 4

        //视频消息自己发送
        const val CHAT_VIDEO_RIGHT = 5

        //视频消息收到
        const val CHAT_VIDEO_LEFT = 6

        //轮次消息
        const val CHAT_ROUND = 11

        //时间日期
        const val CHAT_TIME = 12
    }

    init {
        // The delegate is set first so that the !! on the next line finds one.
        setMultiTypeDelegate(MessageTypeResolver(mSenderId))
        // Each view type gets its own layout. The ids that convert looks up (tv_content, iv_image,
        // iv_avatar, msg_status_loading, tv_msg_failed) are expected in the layouts of the
        // matching types.
        getMultiTypeDelegate()!!
            .addItemType(CHAT_TEXT_RIGHT, R.layout.item_chat_text_right)
            .addItemType(CHAT_TEXT_LEFT, R.layout.item_chat_text_left)
            .addItemType(CHAT_IMAGE_RIGHT, R.layout.item_chat_image_right)
            .addItemType(CHAT_IMAGE_LEFT, R.layout.item_chat_image_left)
            .addItemType(CHAT_VIDEO_RIGHT, R.layout.item_chat_video_right)
            .addItemType(CHAT_VIDEO_LEFT, R.layout.item_chat_video_left)
            .addItemType(CHAT_ROUND, R.layout.item_chat_round_msg)
            .addItemType(CHAT_TIME, R.layout.item_chat_time)
    }

    /**
     * The branch follows msgType, and the body is cast to the matching class, so a body of another
     * class throws ClassCastException.
     */
    override fun convert(holder: BaseViewHolder, message: Message?) {
        when (message?.msgType) {
            MsgType.TEXT -> {
                val textBody: TextMsgBody = message.body as TextMsgBody
                bindAvatar(holder, textBody.avatar, message)
                val contentView: RTextView = holder.getView(R.id.tv_content)
                contentView.text = textBody.message
                // Bubble colours follow the literal senderId "right", not the id the resolver
                // compares against.
                if (message.senderId == "right") {
                    contentView.setTextColor(context.resources.getColor(R.color.white))
                    contentView.helper.setBackgroundColorNormal(context.resources.getColor(R.color._007AFF))
                    // With two or more lines the bubble gets 16f corners, and with one line it
                    // gets 60f corners for a pill shape. In both cases the top corner on the
                    // sender's side is 0f.
                    if (contentView.lineCount >= 2) {
                        contentView.helper.setCornerRadiusTopRight(0f)
                        contentView.helper.setCornerRadiusTopLeft(16f)
                        contentView.helper.setCornerRadiusBottomLeft(16f)
                        contentView.helper.setCornerRadiusBottomRight(16f)
                    } else {
                        contentView.helper.setCornerRadiusTopRight(0f)
                        contentView.helper.setCornerRadiusTopLeft(60f)
                        contentView.helper.setCornerRadiusBottomLeft(60f)
                        contentView.helper.setCornerRadiusBottomRight(60f)
                    }
                } else {
                    contentView.setTextColor(context.resources.getColor(R.color.black))
                    contentView.helper.setBackgroundColorNormal(context.resources.getColor(R.color.white))
                    if (contentView.lineCount >= 2) {
                        contentView.helper.setCornerRadiusTopLeft(0f)
                        contentView.helper.setCornerRadiusTopRight(16f)
                        contentView.helper.setCornerRadiusBottomLeft(16f)
                        contentView.helper.setCornerRadiusBottomRight(16f)
                    } else {
                        contentView.helper.setCornerRadiusTopLeft(0f)
                        contentView.helper.setCornerRadiusTopRight(60f)
                        contentView.helper.setCornerRadiusBottomLeft(60f)
                        contentView.helper.setCornerRadiusBottomRight(60f)
                    }
                }
                SpanUtils.with(context).applySpan(contentView, 1, message.senderId == "right")
                // The position passed here is fixed at bind time. The click listeners below
                // instead look the position up when tapped.
                bindLongClick(contentView, message, getItemPosition(message))
            }

            MsgType.IMAGE -> {
                val imageBody: ImageMsgBody = message.body as ImageMsgBody
                bindAvatar(holder, imageBody.avatar, message)
                val image: ImageFilterView = holder.getView(R.id.iv_image)
                GlideUtils.chatLoad(context, imageBody.thumbUrl, image)
                // getItemPosition runs at tap time, so the position reflects rows inserted above
                // since the bind.
                image.setOnClickListener {
                    if (listener != null) {
                        listener?.onMessageClick(image, message, getItemPosition(message))
                    }
                }
                bindLongClick(image, message, getItemPosition(message))
            }

            MsgType.VIDEO -> {
                // Videos reuse the iv_image view and the same onMessageClick callback as images,
                // so the host tells them apart from message.msgType.
                val videoView: ImageFilterView = holder.getView(R.id.iv_image)
                val videoBody: VideoMsgBody = message.body as VideoMsgBody
                bindAvatar(holder, videoBody.avatar, message)
                GlideUtils.chatLoad(context, videoBody.thumbUrl, videoView)
                bindLongClick(videoView, message, getItemPosition(message))
                videoView.setOnClickListener {
                    if (listener != null) {
                        listener?.onMessageClick(videoView, message, getItemPosition(message))
                    }
                }
            }

            // Round and time rows set only their text, with no avatar, click handlers or send
            // status.
            MsgType.ROUND -> {
                val roundBody: RoundMsgBody = message.body as RoundMsgBody
                holder.setText(R.id.tv_round_msg, roundBody.roundMsg)
            }

            MsgType.TIME -> {
                val timeBody: TimeMsgBody = message.body as TimeMsgBody
                // The timestamp is in seconds and is turned into milliseconds, for example 90
                // becomes 90000. It is converted toLong before multiplying, because 3000000 times
                // 1000 would exceed the Int maximum of 2147483647.
                holder.setText(
                    R.id.tv_time,
                    TimeUtils.getDateToString2(context, timeBody.timestamp.toLong() * 1000)
                )
            }

            else -> {}
        }

        // The send status is applied after the type branch, on every bind.
        bindSendStatus(holder, message!!)
    }

    /**
     * The long-click handler returns true, which consumes the press, so no ordinary click follows
     * it.
     */
    fun bindLongClick(view: View, message: Message, position: Int) {
        view.setOnLongClickListener {
            if (listener != null) {
                listener?.onMessageLongClick(view, message, position)
            }
            true
        }
    }

    fun bindAvatar(holder: BaseViewHolder, avatarUrl: String, message: Message) {
        val avatarView: ImageFilterView = holder.getView(R.id.iv_avatar)
        GlideUtils.headTest(context, avatarUrl, avatarView)
        avatarView.setOnClickListener {
            if (listener != null) {
                // layoutPosition is read when the avatar is tapped, not when the row is bound.
                listener?.onAvatarClick(message, holder.layoutPosition)
            }
        }
    }

    fun bindSendStatus(holder: BaseViewHolder, message: Message) {
        // Round and time rows are skipped. Text, image and video rows go on to the sender check.
        if (message.msgType != MsgType.ROUND && message.msgType != MsgType.TIME) {
            val status = message.sentStatus
            if (message.senderId == "right") {
                // Any status other than these three leaves both views as they were last set on
                // this holder.
                when (status) {
                    MsgSendStatus.SENDING -> {
                        holder.setVisible(R.id.msg_status_loading, true)
                            .setVisible(R.id.tv_msg_failed, false)
                    }

                    MsgSendStatus.FAILED -> {
                        holder.setVisible(R.id.msg_status_loading, false)
                            .setVisible(R.id.tv_msg_failed, true)
                    }

                    MsgSendStatus.SENT -> {
                        holder.setVisible(R.id.msg_status_loading, false)
                            .setVisible(R.id.tv_msg_failed, false)
                    }

                    else -> {}
                }
                // The retry listener is set on every "right" row, whatever its status, and
                // replaces any listener left from an earlier bind of the recycled holder.
                val retryView: ImageView = holder.getView(R.id.tv_msg_failed)
                retryView.setOnClickListener {
                    if (listener != null) {
                        listener?.onRetryClick(retryView, message, getItemPosition(message))
                    }
                }
            }
        }
    }

    /**
     * Maps a message to one of the view type ids registered in init.
     */
    class MessageTypeResolver(private val senderId: String) : BaseMultiTypeDelegate<Message?>() {

        override fun getItemType(data: List<Message?>, position: Int): Int {
            val item = data[position]
            // For a null item the left side is null, which never equals the non-null senderId, so
            // a null item counts as not self.
            val isSelf = item?.senderId == senderId // 判断是否为自己发送的消息

            when (item?.msgType) {
                MsgType.TEXT -> {
                    // Text gives 1 for own and 2 for received, the same values as CHAT_TEXT_RIGHT
                    // and CHAT_TEXT_LEFT.
                    return if (isSelf) 1 else 2
                }

                MsgType.IMAGE -> {
                    return if (isSelf) 3 else 4
                }

                MsgType.VIDEO -> {
                    return if (isSelf) 5 else 6
                }

                MsgType.ROUND -> {
                    return 11
                }

                MsgType.TIME -> {
                    return 12
                }

                else -> {

                }
            }

            // Reached for a null item or any other msgType, giving type 0, which has no layout
            // registered in init.
            return 0
        }

    }
}
