/*
 * Holds one address record with consignee, location and default flag; only the address text can be
 * reassigned after construction.
 */
package com.lanterix.club.mvvm.entity

data class Address(
    var address: String,
    val address_id: Int,
    val city: String,
    val consignee: String,
    val country: String,
    val created_at: String,
    val deleted_at: Any,
    val is_default: Int,
    val post_code: String,
    val province: String,
    val tel: String,
    val type: Int,
    val updated_at: String,
    val user_id: String
)
