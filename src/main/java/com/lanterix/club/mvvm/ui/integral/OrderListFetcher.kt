package com.lanterix.club.mvvm.ui.integral

import com.lanterix.club.mvvm.entity.OrderListEntity

import dd.a_2

import kotlinx.coroutines.flow.catch

import ld.r_2

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * deliveryStatus is passed as delivery_status with no range check, alongside the same paging pair
 * as goodsListFetcher.
 */
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun IntegralModel.orderListFetcher(page:Int, limit:Int, deliveryStatus:Int){
    a_2.e(
        r_2.j.c("exchange/orderList")
            .A("page",page)
            .A("limit",limit)
            .A("delivery_status",deliveryStatus),
        ld.c.a_4.a(typeOf<OrderListEntity>().javaType)
    )
        .catch{orderListErrorHandler(it)}
        .collect(OrderListCollector(this))
}
