/*
 * Names one mentioned user by id and username; Serializable for Java serialization.
 */
package com.lanterix.club.mvvm.entity

import java.io.Serializable

data class Mentions(
    val user_id: String,
    val username: String
):Serializable
