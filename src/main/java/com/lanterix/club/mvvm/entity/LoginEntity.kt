/*
 * Carries a token string together with a UserInfo record.
 */
package com.lanterix.club.mvvm.entity

data class LoginEntity(
    val token: String,
    val user_info: UserInfo
)
