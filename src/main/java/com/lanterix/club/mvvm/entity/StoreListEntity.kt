/*
 * Wraps one page of store results: page number, entries and total count.
 */
package com.lanterix.club.mvvm.entity

data class StoreListEntity(
    val current_page: String,
    val data: List<DataXXX>,
    val total: Int
)
