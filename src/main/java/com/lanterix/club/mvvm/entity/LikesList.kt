/*
 * Holds one user entry with avatar, id, name and a changeable follow flag.
 */
package com.lanterix.club.mvvm.entity

data class LikesList(
    val avatar: String,
    val user_id: String,
    val username: String,
    var is_following: Boolean,
)
