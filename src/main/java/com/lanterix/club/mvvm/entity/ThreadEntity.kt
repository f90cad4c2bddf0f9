package com.lanterix.club.mvvm.entity

/**
 * One page of ThreadList items from post/getThreadList, with its paging fields; from and to are
 * null on an empty page, and next_page_url and prev_page_url are null at the ends.
 */
data class ThreadEntity(
    val current_page: Int,
    val `data`: List<ThreadList>,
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
