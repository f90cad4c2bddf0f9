package com.lanterix.club.mvvm.entity

/**
 * One page of a user's posts from /post/getUserThreadSummary, shown as the homepage grid.
 */
data class HomepageEntity(
    val current_page: Int,
    val `data`: List<HomepageList>,
    val first_page_url: String,
    val from: Int,
    val last_page: Int,
    val last_page_url: String,
    val next_page_url: Any?,
    val path: String,
    val per_page: Int,
    val prev_page_url: Any?,
    val to: Int,
    val total: Int
)
