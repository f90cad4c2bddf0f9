/*
 * Describes one interactive message: its sender, content, timestamps and an optional Param, where
 * is_follow is the only var and so the only field that can change after construction.
 */
package com.lanterix.club.mvvm.ui.im.bean

data class InteractiveList(
    val action_type: Int,
    val content: String,
    val created_at: String,
    val deleted_at: Any,
    var is_follow: Boolean,
    val is_see: Int,
    val message_id: Int,
    val param: Param?,
    val recipient_id: Int,
    val send_time: Long,
    val sender_avatar: String,
    val sender_id: String,
    val sender_name: String,
    val source_content: String,
    val source_id: Long,
    val source_type: Int,
    val updated_at: String,
    val url: String
)
