/*
 * Immutable coupon record; amounts, codes and ids are Strings, type and status are Ints, and the
 * use window is two Long values.
 */
package com.lanterix.club.mvvm.entity

/**
 * Generated copy() lets a single field change.
 */
data class DataXXXX(
    val bg_image: String,
    val content: String,
    val coupon_code: String,
    val coupon_id: String,
    val coupon_type: Int,
    val coupon_value: String,
    val created_at: Int,
    val start_amount: String,
    val subtitle: String,
    val title: String,
    val use_end_time: Long,
    val use_start_time: Long,
    val use_status: Int,
    val user_coupon_id: String,
    val user_can_receive: Boolean
)
