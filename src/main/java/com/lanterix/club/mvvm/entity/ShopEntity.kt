/*
 * Holds one page of a paged result: its DataXXXXX items, page numbers, item counts and page URLs.
 */
package com.lanterix.club.mvvm.entity

data class ShopEntity(
    val current_page: Int,
    val `data`: List<DataXXXXX>,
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
