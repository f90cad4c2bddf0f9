/*
 * Immutable record of a store's address, contact and distance fields, each held as a non-null
 * String.
 */
package com.lanterix.club.mvvm.entity

data class DataXXX(
    val address: String,
    val city: String,
    val country: String,
    val created_at: String,
    val distance: String,
    val location: String,
    val name: String,
    val province: String,
    val store_id: String,
    val tel: String
)
