/*
 * Holds one page of paginated results: the DataS items, page and item positions, totals, and
 * neighbouring-page URLs.
 */
package com.lanterix.club.mvvm.entity

data class AdEntity(
    val current_page: Int,
    val data: List<DataS>,
    val first_page_url: String,
    val from: Int,
    val last_page: Int,
    val last_page_url: String,
    val next_page_url: String,
    val path: String,
    val per_page: Int,
    val prev_page_url: Any,
    val to: Int,
    val total: Int
)
