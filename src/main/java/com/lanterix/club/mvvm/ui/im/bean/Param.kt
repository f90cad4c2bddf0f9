/*
 * Groups the comment, post and thread identifiers as strings, plus an integer thread type.
 */
package com.lanterix.club.mvvm.ui.im.bean

data class Param(
    val comment_id: String,
    val post_id: String,
    val thread_id: String,
    val thread_img: String,
    val thread_type: Int
)
