package com.lanterix.club.mvvm.ui.integral

import com.lanterix.club.mvvm.entity.OrderDetailsEntity

import dd.a_2

import kotlinx.coroutines.flow.catch

import ld.r_2

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * orderSn is passed as order_sn unchanged, so an empty value is not rejected here.
 */
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun IntegralModel.orderDetailFetcher(orderSn:String){
    a_2.e(
        r_2.j.c("exchange/orderDetail").A("order_sn", orderSn),
        ld.c.a_4.a(typeOf<OrderDetailsEntity>().javaType)
    )
        .catch{orderDetailErrorHandler(it)}
        .collect(OrderDetailCollector(this))
}
