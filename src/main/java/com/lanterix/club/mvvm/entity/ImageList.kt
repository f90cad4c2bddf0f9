package com.lanterix.club.mvvm.entity

/**
 * 动态图片
 */
data class ImageList(
    val attachment: String,
    val created_at: String,
    val height: String,
    val id: Int,
    val remote: Int,
    val thread_id: String,
    val updated_at: String,
    val width: String
)
