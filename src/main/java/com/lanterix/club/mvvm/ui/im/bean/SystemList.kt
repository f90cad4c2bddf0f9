package com.lanterix.club.mvvm.ui.im.bean

/**
 * A system notice. type says where a tap leads (0 coins, 11 web, 12 thread, 13 keyword in url,
 * 14 violation notice); send_time is in seconds.
 */
data class SystemList(
    val message_id: String,
    val type: Int,
    val url: String,
    val message_title: String,
    val message_content: String,
    val send_time: Long,
    val is_see: Int,
    val param: Param2?
)
