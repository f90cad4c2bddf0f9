/*
 * Immutable holder for a user's profile fields, all non-null; counts and most times are strings,
 * while created_at and updated_at are Int.
 */
package com.lanterix.club.mvvm.ext

data class UserEntity(
    val avatar: String,
    val created_at: Int,
    val fcm_token: String,
    val follow_num: String,
    val following_num: String,
    val invite_num: String,
    val is_following: Boolean,
    val last_login_time: String,
    val mobile: String,
    val recommender: String,
    val regdate: String,
    val role_id: String,
    val salt: String,
    val thread_num: String,
    val updated_at: Int,
    val user_id: String,
    val username: String
)
