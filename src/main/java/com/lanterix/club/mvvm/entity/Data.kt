/*
 * Groups a Circles value with thread and user lists whose element type is Any.
 */
package com.lanterix.club.mvvm.entity

data class Data(
    val circles: Circles,
    val threads: List<Any>,
    val users: List<Any>
)
