package com.lanterix.club.mvvm.entity

/**
 * 动态图片
 */
data class Image2(
    val attachment: String,
    val created_at: String,
    val id: Int,
    val remote: Int,
    val thread_id: String,
    val updated_at: String
)
