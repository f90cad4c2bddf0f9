/*
 * Goods detail record where point is the only mutable field; Java serialization needs Sku to be
 * Serializable as well, or writing it fails.
 */
package com.lanterix.club.mvvm.entity

import java.io.Serializable

data class ShopDetailsEntity(
    val content: String,
    val exchange_id: Int,
    val goods_content: List<String>,
    val goods_id: Int,
    val goods_image: List<String>,
    val id: Int,
    val image: String,
    val name: String,
    var point: String,
    val price: String,
    val sku_list: List<Sku>,
    val sort: Int,
    val buy_status: Int,
    val state: Int
):Serializable
