/*
 * List row for one category; only followers and is_following can be changed in place.
 */
package com.lanterix.club.mvvm.entity

data class CirclesDataX(
    val category_id: String,
    val category_name: String,
    var followers: String,
    val icon: String,
    var is_following: Boolean,
    val posts: String
)
