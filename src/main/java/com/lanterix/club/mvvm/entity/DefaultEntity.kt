/*
 * Wraps one DefaultData with a text message and an integer code.
 */
package com.lanterix.club.mvvm.entity

data class DefaultEntity(val msg: String,
                         val code: Int,
                         val data: DefaultData)
