/*
 * Holds one sign record: streak and total counts, string dates, and point as text.
 */
package com.lanterix.club.mvvm.entity

data class SignData(
    val continuous_sign: Int,
    val created_at: String,
    val id: Int,
    val sign_date: String,
    val total_sign: Int,
    val updated_at: String,
    val user_id: Long,
    val point: String
)
