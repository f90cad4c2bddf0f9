/*
 * Immutable detail record for one category; every property is val, so an update needs copy().
 */
package com.lanterix.club.mvvm.entity

/**
 * deleted_at is typed Any, so callers must cast it before use.
 */
data class CircleDeInfoEntity(
    val category_id: String,
    val category_name: String,
    val created_at: String,
    val deleted_at: Any,
    val desc: String,
    val followers: String,
    val icon: String,
    val img: String,
    val ios_show: List<String>,
    val is_show: Int,
    val parent_id: Int,
    val platform: List<String>,
    val posts: String,
    val sort: Int,
    val updated_at: String,
    //是否上关注
    val is_following: Boolean,

)
