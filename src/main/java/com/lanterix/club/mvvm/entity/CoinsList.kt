package com.lanterix.club.mvvm.entity

/**
 * change is a signed number as text ("-30", "5"); created_at is seconds as text.
 */
data class CoinsList(
    val id: Int,
    val user_id: Int,
    val balance: String,
    val change: String,
    val created_at: String,
    val remark: String
)
