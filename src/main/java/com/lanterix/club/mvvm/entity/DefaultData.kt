/*
 * Immutable address record; equals, hashCode, copy and toString derive from all fourteen
 * constructor properties.
 */
package com.lanterix.club.mvvm.entity

/**
 * deleted_at is typed non-null Any, so it accepts any value type except null.
 */
data class DefaultData(val address: String,
                       val address_id: String,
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
                       val user_id: Int
)
