/*
 * Describes one sku: point cost, price text, stock, limit and images; Serializable so Java object
 * streams can write it.
 */
package com.lanterix.club.mvvm.entity

import java.io.Serializable

data class Sku(
    val exchange_goods_id: Int,
    val limit_num: Int,
    val point: Int,
    val price: String,
    val sku_id: String,
    val sku_image: String,
    val sku_images: String,
    val sku_name: String,
    val state: Int,
    val stock: Int
): Serializable
