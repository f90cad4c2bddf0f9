/*
 * Wraps one read-only string; equality is by reference, not value.
 */
package com.lanterix.club.mvvm.entity

class PointEntity {
    val point: String

    constructor(point: String) {
        this.point = point
    }
}
