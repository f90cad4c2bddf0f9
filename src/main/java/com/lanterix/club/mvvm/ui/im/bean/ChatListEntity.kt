/*
 * Describes one chat list row: peer id, name and avatar, Int or Boolean flags, last message text,
 * unread count as text, and update time.
 */
package com.lanterix.club.mvvm.ui.im.bean

data class ChatListEntity(
    val avatar: String,
    val id: Int,
    val is_disturb: Int,
    val is_online: Boolean,
    val is_robot: Int,
    val is_top: Int,
    val msg_text: String,
    val name: String,
    val receiver_id: String,
    val remark_name: String,
    val talk_type: Int,
    val unread_num: String,
    val updated_at: Long
)
