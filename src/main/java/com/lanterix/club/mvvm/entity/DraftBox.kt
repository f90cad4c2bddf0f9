/*
 * Carries one draft entry as a Serializable value whose equals, hashCode and copy compare all
 * sixteen constructor properties.
 */
package com.lanterix.club.mvvm.entity

import java.io.Serializable

/**
 * Java serialization also needs Image, User, Mentions and Topics to be Serializable; only
 * mentions_user and topics are var, so they can be reassigned after construction.
 */
data class DraftBox(
                    val created_at: String,
                    val images: List<Image>,
                    val location_name: String,
                    val message: String,
                    val publish_time: Long,
                    val recommends: Long,
                    val replies: Long,
                    val thread_id: String,
                    val thread_is_recommend: Boolean,
                    val type: Int,
                    val user: User,
                    val user_id: String,
                    val user_is_follow: Boolean,
                    val views: Int,
                    var mentions_user: List<Mentions>,
                    var topics: List<Topics>
) : Serializable
