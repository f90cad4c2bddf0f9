/*
 * Immutable data class holding four user fields, compared by value.
 */
package com.lanterix.club.mvvm.entity

data class Param(
    val avatar: String,
    val mobile: String,
    val user_id: Int,
    val username: String
)
