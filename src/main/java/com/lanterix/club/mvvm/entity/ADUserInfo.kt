package com.lanterix.club.mvvm.entity

/*
* 用户基础信息 entity
* */
data class ADUserInfo(
    val avatar: String,
    val created_at: Int,
    val fcm_token: String,
    val invite_num: Int,
    val last_login_time: Int,
    val mobile: String,
    val recommender: Int,
    val regdate: String,
    val role_id: Int,
    val updated_at: Int,
    val user_id: Int,
    val username: String
)
