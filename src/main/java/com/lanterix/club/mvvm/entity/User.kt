/*
 * Holds a user's avatar, numeric id and name, and is Java-serializable.
 */
package com.lanterix.club.mvvm.entity

import java.io.Serializable

data class User(
        val avatar: String,
        val user_id: Int,
        val username: String
) : Serializable
