/*
 * Wraps the single address_id string carried by this data class.
 */
package com.lanterix.club.mvvm.entity

data class SaveSucceed(
    val address_id: String
)
