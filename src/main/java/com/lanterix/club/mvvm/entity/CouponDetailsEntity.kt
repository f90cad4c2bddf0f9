/*
 * Holds one coupon's details as an immutable data class, so instances get value equality, copy and
 * toString; money-like amounts are kept as strings, while times, counts and flags are Int, and
 * products are string lists.
 */
package com.lanterix.club.mvvm.entity

/**
 * deleted_at and gift_goods are typed as non-null Any, so a caller must check or cast their
 * runtime type before use; since every property is val, changes go through copy.
 */
data class CouponDetailsEntity(
    val bg_image: String,
    val content: String,
    val coupon_id: String,
    val coupon_type: Int,
    val coupon_value: String,
    val created_at: String,
    val deleted_at: Any,
    val gift_goods: Any,
    val is_alone: Int,
    val is_receive: Int,
    val max_amount: String,
    val person_limit: Int,
    val product: List<String>,
    val product_name: List<String>,
    val send_end_time: Int,
    val send_num: Int,
    val send_start_time: Int,
    val send_status: Int,
    val sort: Int,
    val start_amount: String,
    val status: Int,
    val subtitle: String,
    val title: String,
    val total_limit: Int,
    val updated_at: String,
    val use_end_time: Int,
    val use_start_time: Int,
    val use_type: Int,
    val used_num: Int,
    val user_can_receive: Int,
    val valid_after_send: Int,
    val valid_day: Int,
    val valid_mode: Int
)
