/*
 * Pairs a latitude and a longitude, both as Double values.
 */
package com.lanterix.club.mvvm.entity

data class Location(
    val lat: Double,
    val lng: Double
)
