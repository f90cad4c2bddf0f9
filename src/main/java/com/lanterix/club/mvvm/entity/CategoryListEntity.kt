/*
 * Describes one category, with its subcategories nested as a list of Child records.
 */
package com.lanterix.club.mvvm.entity

/**
 * Counts and ids here are Int, while the matching fields in Child are Strings.
 */
data class CategoryListEntity(
    val category_id: Int,
    val category_name: String,
    val child: List<Child>,
    val created_at: String,
    val followers: Int,
    val icon: String,
    val img: String,
    val is_show: Int,
    val parent_id: Int,
    val posts: Int,
    val sort: Int
)
