/*
 * Data class for a prize record; only position is mutable, and because it is a constructor
 * property, changing it alters equals and hashCode.
 */
package com.lanterix.club.mvvm.entity

data class Prize(
    val activity_image: String,
    val created_at: String,
    val deleted_at: Any,
    val draw_id: String,
    val image: String,
    val is_invented: Int,
    val is_lucky: Int,
    val is_special: Int,
    var position:Int,
    val prize_id: Int,
    val prize_name: String,
    val prize_num: String,
    val type: Int,
    val updated_at: String,
    val value: String
)
