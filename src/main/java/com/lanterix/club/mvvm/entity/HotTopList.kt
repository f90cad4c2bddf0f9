/*
 * Data class for one hot topic entry; the followers, posts and views counts are held as strings,
 * while is_show, is_top and sort are Int.
 */
package com.lanterix.club.mvvm.entity

data class HotTopList(
    val created_at: String,
    val deleted_at: Any,
    val followers: String,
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
    val topic_id: String,
    val updated_at: String,
    val views: String
)
