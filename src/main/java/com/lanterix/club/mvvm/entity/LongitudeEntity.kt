/*
 * Wraps a list of ResultList items with a status and a next-page token.
 */
package com.lanterix.club.mvvm.entity

data class LongitudeEntity(
    val html_attributions: List<Any>,
    val next_page_token: String,
    val results: List<ResultList>,
    val status: String
)
