/*
 * Holds one draw record with prize, image, position and timestamp fields as a plain data class.
 */
package com.lanterix.club.mvvm.entity

/**
 * Unlike DraftBox, this class is not Serializable; deleted_at is typed Any, and is_invented,
 * is_lucky and is_special are Int rather than Boolean.
 */
data class DrawEntity(val activity_image: String, val created_at: String, val deleted_at: Any,
                      val draw_id: String,
                      val image: String,
                      val is_invented: Int,
                      val is_lucky: Int,
                      val is_special: Int,
                      val position: Int,
                      val prize_id: Int,
                      val prize_name: String,
                      val prize_num: String,
                      val type: Int,
                      val updated_at: String,
                      val value: String,
                      val draw_list_id: String
)
