/*
 * Holds a Northeast and a Southwest value, both non-null.
 */
package com.lanterix.club.mvvm.entity

data class Viewport(
    val northeast: Northeast,
    val southwest: Southwest
)
