/*
 * Wraps one page of UserFollowList rows with page numbers, counts and page URLs.
 */
package com.lanterix.club.mvvm.entity

/**
 * next_page_url and prev_page_url are typed Any, so callers must cast them.
 */
data class UserFollowEntity(
    val current_page: Int,
    val data: List<UserFollowList>,
    val first_page_url: String,
    val from: Int,
    val last_page: Int,
    val last_page_url: String,
    val next_page_url: Any,
    val path: String,
    val per_page: Int,
    val prev_page_url: Any,
    val to: Int,
    val total: Int
)
