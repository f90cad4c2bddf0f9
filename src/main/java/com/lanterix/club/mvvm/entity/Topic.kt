/*
 * Pairs a topic subject with its ID; unlike Topics, it is not Serializable.
 */
package com.lanterix.club.mvvm.entity

data class Topic(
    val subject: String,
    val topic_id: String
)
