/*
 * Holds one record pairing a sender with a message and its source content, as an immutable value.
 */
package com.lanterix.club.mvvm.entity

/**
 * Every property is val and non-null, so even deleted_at, typed Any, must be supplied.
 */
data class CommentList(
    val sender_name: String,
    val source_content: String,
    val content: String,
    val sender_avatar: String,
    val created_at: String,
    val deleted_at: Any,
    val is_see: Int,
    val message_content: String,
    val message_id: Int,
    val message_title: String,
    val rec_id: Int,
    val send_time: Int,
    val updated_at: String,
    val url: String,
    val user_id: Int
)
