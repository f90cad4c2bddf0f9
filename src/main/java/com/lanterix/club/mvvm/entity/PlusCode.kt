/*
 * Immutable pair of two code strings with generated value equality.
 */
package com.lanterix.club.mvvm.entity

data class PlusCode(
    val compound_code: String,
    val global_code: String
)
