/*
 * Holds one page of OrderList records with its paging counters and URLs.
 */
package com.lanterix.club.mvvm.entity

/**
 * The next_page_url and prev_page_url properties are typed Any, so callers must cast them.
 */
data class OrderListEntity(
    val current_page: Int,
    val data: List<OrderList>,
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
