/*
 * Serializable topic ID and subject, so a Serializable ThreadList can hold its topics list.
 */
package com.lanterix.club.mvvm.entity

import java.io.Serializable

data class Topics(
        val topic_id: String,
        val subject: String
) : Serializable {

}
