package com.lanterix.club.mvvm.entity

/**
 * Payload of event 882: the user whose follow state changed and the new state.
 */
data class GmEntity(
    val isFollow: Boolean,
    val user_id: String
)
