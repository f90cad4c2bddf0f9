/*
 * Holds one store record as an immutable value with generated equality and copy.
 */
package com.lanterix.club.mvvm.entity

/**
 * distance is the only Double; every other field is a String.
 */
data class DataXX(
    val address: String,
    val city: String,
    val country: String,
    val created_at: String,
    val distance: Double,
    val location: String,
    val name: String,
    val province: String,
    val store_id: String,
    val tel: String
)
