package com.lanterix.club.mvvm.ui.im.bean

/**
 * A websocket frame: event is "event_talk" (message.data holds the record) or
 * "event_revoke_talk" (message.record_id names the recalled record).
 */
data class ReceiveEntity(
    val event: String,
    val message: MessageBean
) {
    data class MessageBean(
        val sign_id: String,
        val sender_id: String,
        val receiver_id: String,
        val record_id: String,
        val talk_type: Int,
        val data: DataBean
    )

    data class DataBean(
        val id: String,
        val record_id: String,
        val receiver_id: String,
        val user_id: String,
        val username: String,
        val avatar: String,
        val talk_type: Int,
        val msg_type: Int,
        val is_revoke: Int,
        val content: String,
        val file: ChattingRecordsEntity.FileBean,
        val show_time: String,
        val created_at: Long
    )
}
