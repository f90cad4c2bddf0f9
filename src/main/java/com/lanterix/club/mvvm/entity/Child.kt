/*
 * Describes a nested category entry, with every id and count stored as a String.
 */
package com.lanterix.club.mvvm.entity

/**
 * The followers and is_following properties are var and feed equals and hashCode, so editing them
 * changes equality.
 */
data class Child(
		val category_id: String,
		val category_name: String,
		val child: List<Any>,
		val created_at: String,
		var followers: String,
		var is_following: Boolean,
		val icon: String,
		val img: String,
		val is_show: String,
		val parent_id: String,
		val posts: String,
		val sort: String
)
