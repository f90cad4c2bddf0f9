/*
 * Holds a lat and lng pair as Doubles, with no range checks.
 */
package com.lanterix.club.mvvm.entity

data class Southwest(
    val lat: Double,
    val lng: Double
)
