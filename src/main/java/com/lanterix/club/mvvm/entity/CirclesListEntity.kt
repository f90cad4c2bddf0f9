package com.lanterix.club.mvvm.entity

/**
 * One circle the user follows, from /post/getUserCricles. The counts are strings.
 */
data class CirclesListEntity(
    val category_id: String,
    val category_name: String,
    val followers: String,
    val icon: String,
    val posts: String
)
