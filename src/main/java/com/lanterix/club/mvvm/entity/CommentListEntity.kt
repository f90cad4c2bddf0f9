/*
 * Wraps one page of CommentListx items together with the paging counters and links that place that
 * page in the whole list.
 */
package com.lanterix.club.mvvm.entity

/**
 * next_page_url and prev_page_url are typed Any, so reading them as strings needs a cast.
 */
data class CommentListEntity(
    var current_page: Int,
    var `data`: List<CommentListx>,
    var first_page_url: String,
    var from: Int,
    var last_page: Int,
    var last_page_url: String,
    var next_page_url: Any,
    var path: String,
    var per_page: Int,
    var prev_page_url: Any,
    var to: Int,
    var total: Int
)
