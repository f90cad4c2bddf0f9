/*
 * Immutable record of one friend's avatar, user_id and username, all strings.
 */
package com.lanterix.club.mvvm.entity

data class FriendList(
        val avatar: String,
        val user_id: String,
        val username: String
)
