/*
 * Wraps one SignData with the code and msg that come with it.
 */
package com.lanterix.club.mvvm.entity

data class SignReEntity(
    val code: Int,
    val data: SignData,
    val msg: String
)
