/*
 * Holds one user's avatar, numeric id and username, all mutable.
 */
package com.lanterix.club.mvvm.entity

data class RowUser(
    var avatar: String,
    var user_id: Int,
    var username: String
)
