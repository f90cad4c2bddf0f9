/*
 * Pairs a Location with a Viewport in one immutable value.
 */
package com.lanterix.club.mvvm.entity

data class Geometry(
        val location: Location,
        val viewport: Viewport
)
