/*
 * Holds a shorter coupon record that implements java.io.Serializable, with send times and limits
 * stored as strings.
 */
package com.lanterix.club.mvvm.entity

import java.io.Serializable

/**
 * Only send_num and user_can_receive are var, so those two can be changed on a held instance.
 */
data class CouponList(
    val coupon_id: String,
    val coupon_type: Int,
    val bg_image: String,
    val start_amount: String,
    val coupon_value: String,
    val title: String,
    val content: String,
    val send_start_time: String,
    val send_end_time: String,
    val total_limit: String,
    var send_num: String,
    var user_can_receive: Boolean
): Serializable
