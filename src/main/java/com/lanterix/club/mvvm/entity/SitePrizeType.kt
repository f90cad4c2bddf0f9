/*
 * Pairs an id with an address_id, both kept as strings.
 */
package com.lanterix.club.mvvm.entity

data class SitePrizeType (
    val id: String,
    val address_id: String
)
