/*
 * One page of list results: the current page number, that page's DataXX items, and the overall
 * total.
 */
package com.lanterix.club.mvvm.entity

data class CouponListEntity(
    val current_page: Int,
    val data: List<DataXX>,
    val total: Int
)
