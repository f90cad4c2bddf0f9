/*
 * Groups search results: lists of circles and users, plus one ThreadEntity for threads.
 */
package com.lanterix.club.mvvm.entity

data class SearchData(
    val circles: List<Circle>,
    val threads: ThreadEntity,
    val users: List<SearchUser>
)
