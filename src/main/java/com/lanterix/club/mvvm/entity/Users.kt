/*
 * Mutable short user record whose user_id is Int, not String.
 */
package com.lanterix.club.mvvm.entity

data class Users(
    var avatar: String,
    var user_id: Int,
    var username: String
)
