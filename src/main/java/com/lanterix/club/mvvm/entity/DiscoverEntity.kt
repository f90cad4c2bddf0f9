/*
 * Groups two non-null lists, one of Circle and one of Topic.
 */
package com.lanterix.club.mvvm.entity

data class DiscoverEntity(val circle_list: List<Circle>,
                          val topic_list: List<Topic>
)
