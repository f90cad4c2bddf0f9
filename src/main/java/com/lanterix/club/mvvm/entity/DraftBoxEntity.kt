/*
 * Wraps one page of DraftBox items with page numbers, item range, total count and neighbouring
 * page URLs.
 */
package com.lanterix.club.mvvm.entity

import java.io.Serializable

/**
 * prev_page_url is typed Any, unlike the String URL fields, so using it as text needs a cast.
 */
data class DraftBoxEntity(
                          val current_page: Int,
                          val data: List<DraftBox>,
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
) : Serializable
