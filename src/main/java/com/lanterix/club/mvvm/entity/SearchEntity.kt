/*
 * Wraps a SearchData payload with a numeric code and a message string.
 */
package com.lanterix.club.mvvm.entity

data class SearchEntity(
    val code: Int,
    val data: SearchData,
    val msg: String
)
