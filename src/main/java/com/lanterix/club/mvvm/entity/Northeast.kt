/*
 * Pairs lat and lng as two immutable Double values compared by value.
 */
package com.lanterix.club.mvvm.entity

data class Northeast(
    val lat: Double,
    val lng: Double
)
