/*
 * Holds one navigation item as an immutable data class; equals, hashCode and copy work over all
 * twelve fields.
 */
package com.lanterix.club.mvvm.entity

data class NavigationEntity(
    val cate_id: Int,/*1*/
    val created_at: Int,//0
    val icon: String,
    val icon2: String,
    val name: String,//商城
    val nav_id: Int,//1
    val platform: List<String>,
    val sort: Int,//0
    val status: Int,//1
    val type: Int,//0
    val updated_at: Int,//0
    val url: String
)
