/*
 * Holds one user row in a follow list, with counts kept as strings.
 */
package com.lanterix.club.mvvm.entity

/**
 * Changing the var fields changes hashCode.
 */
data class UserFollowList(
    val avatar: String,
    var is_following: Boolean,
    val user_id: String,
    val username: String,
    val thread_num: String,
    var follow_num: String
)
