package com.lanterix.club.mvvm.ui.im.bean

/**
 * One page of system notices from message/getUserSystemMessage.
 */
data class SystemEntity(
    val current_page: Int,
    val data: List<SystemList>,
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
