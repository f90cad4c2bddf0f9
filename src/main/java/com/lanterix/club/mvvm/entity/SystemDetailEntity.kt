package com.lanterix.club.mvvm.entity

//系统消息详情
data class SystemDetailEntity(
    val action_time: Long,
    val message: String,
    val reason: String
)
