/*
 * Holds one address record as an immutable data class, compared by value over all fourteen
 * properties.
 */
package com.lanterix.club.mvvm.entity

/**
 * Here address_id is an Int, while AddressList types the same property as a String.
 */
data class AddressInfoEntity(
        val address: String,
        val address_id: Int,
        val city: String,
        val consignee: String,
        val country: String,
        val created_at: String,
        val deleted_at: Any,
        val is_default: String,
        val post_code: String,
        val province: String,
        val tel: String,
        val type: Int,
        val updated_at: String,
        val user_id: Int
)
