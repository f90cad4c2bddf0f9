/*
 * Pairs a category id with its name, both as Strings.
 */
package com.lanterix.club.mvvm.entity

/**
 * Both properties are var, so equality changes if either is reassigned.
 */
data class Category(
    var category_id: String,
    var category_name: String
)
