/*
 * Describes a draw: timing, limits, point cost, background images and its Prize list.
 */
package com.lanterix.club.mvvm.entity

/**
 * Only prize_list can be reassigned or edited in place.
 */
data class VcoinsEntity(
    val bg_img: List<String>,
    val created_at: String,
    val daily_limit: Int,
    val deleted_at: Any,
    val description: String,
    val draw_id: Int,
    val end_time: Int,
    val is_default: Int,
    val name: String,
    val point_expend: Int,
    var prize_list: MutableList<Prize>,
    val probability: String,
    val special_time: Int,
    val start_time: Int,
    val updated_at: String
)
