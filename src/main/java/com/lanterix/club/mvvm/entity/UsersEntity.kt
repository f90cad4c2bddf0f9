/*
 * Pairs an integer code and a msg string with a UsersData payload.
 */
package com.lanterix.club.mvvm.entity

data class UsersEntity(
    val code: Int,
    val `data`: UsersData,
    val msg: String
)
