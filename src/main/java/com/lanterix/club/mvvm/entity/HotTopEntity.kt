package com.lanterix.club.mvvm.entity

/**
 * One page of topics from /post/getTopicList, with its paging fields. The posting screen's topic
 * picker reads the same payload under the names TagListEntity and TagList.
 */
data class HotTopEntity(
    val current_page: Int,
    val data: List<HotTopList>,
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

typealias TagListEntity = HotTopEntity

typealias TagList = HotTopList
