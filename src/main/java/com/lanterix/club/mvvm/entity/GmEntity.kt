package com.lanterix.club.mvvm.entity

/**
 * Payload of event 882: a user was followed (isFollow true) or unfollowed from the followers list.
 */
data class GmEntity(
    val isFollow: Boolean,
    val user_id: String
)
