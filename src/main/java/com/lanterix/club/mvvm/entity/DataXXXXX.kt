/*
 * Immutable exchange item record; point and price stay Strings while sort, state and stock are
 * Ints.
 */
package com.lanterix.club.mvvm.entity

data class DataXXXXX(
    val created_at: String,
    val exchange_id: String,
    val image: String,
    val name: String,
    val point: String,
    val price: String,
    val sort: Int,
    val state: Int,
    val stock: Int
)
