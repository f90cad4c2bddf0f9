/*
 * Holds a category id, name and icon as an immutable value.
 */
package com.lanterix.club.mvvm.entity

/**
 * Equality compares all three properties.
 */
data class Circle(
		val category_id: Int,
		val category_name: String,
		val icon: String
)
