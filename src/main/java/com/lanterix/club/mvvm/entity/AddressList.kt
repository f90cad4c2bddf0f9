/*
 * Holds one address entry of a paged list, with the same fourteen properties as AddressInfoEntity.
 */
package com.lanterix.club.mvvm.entity

/**
 * Every property is non-null, so deleted_at must hold some value even though it is typed Any.
 */
data class AddressList(
        val address: String,
        val address_id: String,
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
