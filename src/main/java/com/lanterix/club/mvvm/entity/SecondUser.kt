/*
 * User summary nested in SecondList; its user_id is an Int, unlike the string ids there.
 */
package com.lanterix.club.mvvm.entity

data class SecondUser(
    var avatar: String,
    var user_id: Int,
    var username: String
)
