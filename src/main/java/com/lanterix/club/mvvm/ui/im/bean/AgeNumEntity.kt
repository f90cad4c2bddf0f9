/*
 * Holds a count paired with an integer type code.
 */
package com.lanterix.club.mvvm.ui.im.bean

data class AgeNumEntity(
        val count: Int,
        val type: Int
)
