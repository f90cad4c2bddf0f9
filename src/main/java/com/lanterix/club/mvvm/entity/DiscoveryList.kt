/*
 * One entry: its ImageList items plus thread_id, user_id and integer type.
 */
package com.lanterix.club.mvvm.entity

data class DiscoveryList(val images: List<ImageList>,
                         val thread_id: String,
                         val type: Int,
                         val user_id: String
)
