/*
 * Immutable coupon record that bundles its code, its ids, a Param, timestamps and the Int bounds
 * of its use window.
 */
package com.lanterix.club.mvvm.entity

data class GetCouponEntity(
        val coupon_code: String,
        val coupon_id: String,
        val created_at: Int,
        val param: Param,
        val updated_at: String,
        val use_end_time: Int,
        val use_start_time: Int,
        val user_can_receive: Int,
        val user_coupon_id: String,
        val user_id: String
)
