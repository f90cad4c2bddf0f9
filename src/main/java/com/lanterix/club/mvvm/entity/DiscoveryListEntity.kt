/*
 * One page of DiscoveryList items plus paging fields: page numbers, counts and links.
 */
package com.lanterix.club.mvvm.entity

/**
 * next_page_url and prev_page_url are typed Any rather than String, so non-string values fit, yet
 * neither accepts null.
 */
data class DiscoveryListEntity(val current_page: Int,
                               val data: List<DiscoveryList>,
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
