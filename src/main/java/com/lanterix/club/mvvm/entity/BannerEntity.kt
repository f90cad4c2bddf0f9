/*
 * Holds one banner entry as an immutable value, with equality, hashing and copy generated from all
 * fourteen properties.
 */
package com.lanterix.club.mvvm.entity

/**
 * The deleted_at property is typed Any, so it takes any non-null value and must be cast before
 * use.
 */
data class BannerEntity(
    val advert: String,
    val advert_id: Int,
    val cate_id: Int,
    val created_at: String,
    val deleted_at: Any,
    val ios_show: List<String>,
    val is_show: Int,
    val name: String,
    val platform: List<String>,
    val sort: Int,
    val type: Int,
    val updated_at: String,
    val thread_type: Int,
    val url: String
)
