/*
 * Holds one page of SecondList items with page numbers, page URLs, item range, per-page size and
 * total; prev_page_url is typed Any.
 */
package com.lanterix.club.mvvm.entity

data class SecondEntity(
    var current_page: Int,
    var data: List<SecondList>,
    var first_page_url: String,
    var from: Int,
    var last_page: Int,
    var last_page_url: String,
    var next_page_url: String,
    var path: String,
    var per_page: Int,
    var prev_page_url: Any,
    var to: Int,
    var total: Int
)
