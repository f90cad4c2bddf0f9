/*
 * Plain mutable holder of a title and an open flag; not a data class, so instances compare by
 * identity.
 */
package com.lanterix.club.mvvm.entity

class TitleEntity(
    var title: String,
    var isOpen: Boolean
)
