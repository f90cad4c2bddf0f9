/*
 * Holds a thread id, two integer type codes and a url.
 */
package com.lanterix.club.mvvm.ui.im.bean

data class Param2(
    val thread_id: String,
    val thread_type: Int,
    val type: Int,
    val url: String
)
