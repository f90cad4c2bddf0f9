/*
 * Carries a user's id, username and avatar string, all non-null.
 */
package com.lanterix.club.mvvm.entity

data class ViewUser(
    val avatar: String,
    val user_id: Int,
    val username: String
)
