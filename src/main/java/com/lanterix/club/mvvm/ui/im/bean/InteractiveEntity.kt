/*
 * Holds one page of InteractiveList records together with the page numbers, counts and links that
 * say where that page sits.
 */
package com.lanterix.club.mvvm.ui.im.bean

data class InteractiveEntity(
    val current_page: Int,
    val data: List<InteractiveList>,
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
