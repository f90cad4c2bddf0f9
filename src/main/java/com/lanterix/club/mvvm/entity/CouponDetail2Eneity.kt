package com.lanterix.club.mvvm.entity

/**
 * A claimed coupon from coupon/getUserCouponDetail: its code, QR image and use status
 * (0 not used, 1 used, 2 expired).
 */
data class CouponDetail2Eneity(
    val user_coupon_id: String,
    val user_id: String,
    val coupon_id: String,
    val coupon_code: String,
    val qrcode_image: String,
    val use_status: Int,
    val created_at: Long,
    val use_start_time: Long,
    val use_end_time: Long
)
