package com.lanterix.club.mvvm.entity

/**
 * One grid cell of a user's homepage: type 1 is an image post, any other type a video post whose
 * first image holds the video URL.
 */
data class HomepageList(
    val images: List<Image2>,
    val thread_id: String,
    val type: Int,
    val user_id: String
)
