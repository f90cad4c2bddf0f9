/*
 * Holds one liking user's avatar, numeric id and username.
 */
package com.lanterix.club.mvvm.entity

import java.io.Serializable

/**
 * It is Serializable, as InDetailEntity's like_user_list needs when that entity is serialized.
 */
data class LikeUserList(
    val avatar: String,
    val user_id: Int,
    val username: String
): Serializable
