/*
 * Carries one store's details as an immutable data class with nested coupons, opening times, link
 * and current info; Serializable lets the whole object go through Java serialization.
 */
package com.lanterix.club.mvvm.entity

import java.io.Serializable

/**
 * Every property is a non-null val; ids, timestamps and flags such as is_gray are kept as String.
 */
data class StoreInfoEntity(
    val address: String,
    val city: String,
    val clue_id: String,
    val country: String,
    val coupon_list: List<CouponList>,
    val created_at: String,
    val customer_id: String,
    val deleted_at: String,
    val frontage_img: List<String>,
    val inside_img: List<String>,
    val  is_gray: String,
    val link: Link,
    val location: String,
    val name: String,
    val opening_time: List<OpeningTime>,
    val platform: String,
    val post_code: String,
    val province: String,
    val sdm_notify: String,
    val  store_id: String,
    val store_level: String,
    val tel: String,
    val updated_at: String,
    val lanterix_img: List<String>,
    val current_info: CurrentInfo
) : Serializable
