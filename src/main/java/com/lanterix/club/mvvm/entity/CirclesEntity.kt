/*
 * Wraps a Data payload together with an integer code and a message string.
 */
package com.lanterix.club.mvvm.entity

data class CirclesEntity(
    val code: Int,
    val data: Data,
    val msg: String
)
