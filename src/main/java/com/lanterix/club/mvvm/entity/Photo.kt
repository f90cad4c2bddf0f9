/*
 * Immutable value type with size, reference string and attribution strings.
 */
package com.lanterix.club.mvvm.entity

data class Photo(
    val height: Int,
    val html_attributions: List<String>,
    val photo_reference: String,
    val width: Int
)
