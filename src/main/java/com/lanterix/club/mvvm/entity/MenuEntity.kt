/*
 * Pairs a name with an Int image value; as a plain class, equality is by reference.
 */
package com.lanterix.club.mvvm.entity

class MenuEntity(
    val name: String,
    val image: Int,
)
