/*
 * Holds one user account record as immutable fields, with equality, hashCode, toString and copy
 * generated by the data class.
 */
package com.lanterix.club.mvvm.entity

/**
 * The birth date is split across three Int fields, and deleted_at is typed Any, so readers must
 * check its runtime type before use.
 */
data class UserInfo(
 val avatar: String,
 val birth_day: Int,
 val birth_month: Int,
 val birth_year: Int,
 val created_at: Int,
 val deleted_at: Any,
 val email: String,
 val fcm_token: String,
 val followers: Int,
 val gender: Int,
 val info_status: Int,
 val invite_num: Int,
 val is_gray: Int,
 val last_ip: String,
 val last_login_time: Int,
 val mobile: String,
 val password: String,
 val platform: Int,
 val posts: Int,
 val recommender: Int,
 val regdate: String,
 val role_id: Int,
 val salt: String,
 val updated_at: Int,
 val user_id: String,
 val username: String,
 val is_new: Boolean
)
