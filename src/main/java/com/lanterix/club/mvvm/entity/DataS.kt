/*
 * Flat record pairing a draw and prize with a position, images, a timestamp string and the user,
 * who appears both as plain fields and as a nested ADUserInfo.
 */
package com.lanterix.club.mvvm.entity

/**
 * prize_address is typed Any, so callers must check its runtime type before using it.
 */
data class DataS(
    val activity_image: String,
    val address_id: Int,
    val avatar: String,
    val created_at: String,
    val draw_id: Int,
    val draw_name: String,
    val image: String,
    val position: Int,
    val prize_address: Any,
    val prize_id: Int,
    val prize_name: String,
    val type: Int,
    val user_id: Int,
    val user_info: ADUserInfo,
    val username: String
)
