/*
 * Data class for one result record with nested Geometry, PlusCode and a Photo list; equals
 * delegates to each property, so the lists and PlusCode compare by content.
 */
package com.lanterix.club.mvvm.entity

data class ResultList(
    val business_status: String,
    val geometry: Geometry,
    val icon: String,
    val icon_background_color: String,
    val icon_mask_base_uri: String,
    val name: String,
    val photos: List<Photo>,
    val place_id: String,
    val plus_code: PlusCode,
    val rating: Double,
    val reference: String,
    val scope: String,
    val types: List<String>,
    val user_ratings_total: Int,
    val vicinity: String
)
