/*
 * Prize record with images, an Address and ids; only address_id is a var, so it can be reassigned
 * while address stays unchanged.
 */
package com.lanterix.club.mvvm.entity

data class GiftList(
        val activity_image: String,
        val address: Address,
        var address_id: String,
        val created_at: String,
        val id: String,
        val image: String,
        val position: Int,
        val prize_id: Int,
        val prize_name: String,
        val prize_type: Int,
        val user_id: Int
)
