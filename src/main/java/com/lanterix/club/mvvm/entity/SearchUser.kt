/*
 * Describes a found user; followers, user_id and is_following are var, so they can change in
 * place.
 */
package com.lanterix.club.mvvm.entity

data class SearchUser(
    val avatar: String,
    var followers: String,
    val posts: String,
    var user_id: String,
    val username: String,
    var is_following: Boolean
)
