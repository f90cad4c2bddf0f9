/*
 * Holds one user's account and profile data as an immutable value; Serializable lets an instance
 * pass through Java object serialization.
 */
package com.lanterix.club.mvvm.entity

import java.io.Serializable

/**
 * Numeric-looking fields are mixed: follow_num, thread_num and points are String while invite_num
 * is Int, so arithmetic needs parsing first.
 */
data class UserInfoEntity(
    val token: String,
    val avatar: String,
    val created_at: Int,
    val fcm_token: String,
    val follow_num: String,
    val following_num: String,
    val invite_num: Int,
    val invite_point: String,
    val last_login_time: Int,
    val mobile: String,
    val recommender: Int,
    val regdate: String,
    val role_id:Int,
    val salt: String,
    val thread_num: String,
    val updated_at: Int,
    val user_id: String,
    val username: String,
    val points: String,
    val info_status: Int,
    val coupons: String,
    val gender: String,
    val birthday: String,
    val download_url: String,
    val is_new: Boolean
):Serializable
