/*
 * Holds one order as an immutable record: recipient and address, delivery state, goods and SKU
 * bought, prices, points and timestamps, with no behaviour.
 */
package com.lanterix.club.mvvm.entity

/**
 * Every property is non-null; prices stay String while ids, counts and status codes are Int, and
 * equality and copy cover all fields.
 */
data class OrderList(
    val address: String,
    val city: String,
    val consignee: String,
    val country: String,
    val created_at: String,
    val delivery_code: String,
    val delivery_price: String,
    val delivery_status: Int,
    val delivery_status_name: String,
    val delivery_time: Int,
    val delivery_type: String,
    val delivery_type_name: String,
    val exchange_goods_id: Int,
    val num: Int,
    val order_id: Int,
    val order_sn: String,
    val order_status: Int,
    val order_time: Int,
    val point: Int,
    val goods_image: String,
    val goods_name : String,
    val frendly_time : String,
    val post_code: String,
    val price: String,
    val province: String,
    val sku_id: Int,
    val sku_image: String,
    val sku_name: String,
    val sku_price: String,
    val tel: String,
    val updated_at: String,
    val user_id: Int
)
