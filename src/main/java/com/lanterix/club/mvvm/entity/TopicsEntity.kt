/*
 * Holds one topic record: text, images, view and follower counts, integer display flags, and lists
 * of strings and ViewUser entries.
 */
package com.lanterix.club.mvvm.entity

/**
 * Generated equals and copy cover every field, lists included.
 */
data class TopicsEntity(
    val created_at: String,
    val deleted_at: Any,
    val followers: Int,
    val icon: String,
    val img: String,
    val ios_show: List<String>,
    val is_show: Int,
    val is_top: Int,
    val lang: String,
    val message: String,
    val platform: List<String>,
    val posts: String,
    val sort: Int,
    val subject: String,
    val topic_id: Int,
    val updated_at: String,
    val view_user: List<ViewUser>,
    val views: Int
)
