/*
 * Fetches one page of exchange orders, filtered by delivery_status, with a form POST to
 * exchange/orderList. The reply is parsed as an OrderListEntity and goes to OrderListCollector,
 * while errors go to orderListErrorHandler.
 */
package com.lanterix.club.mvvm.ui.integral

import com.lanterix.club.mvvm.entity.OrderListEntity

import rxhttp.wrapper.param.RxHttp

import kotlinx.coroutines.flow.catch

import rxhttp.wrapper.param.BaseRxHttp

import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toFlow

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun IntegralModel.orderListFetcher(page:Int, limit:Int, deliveryStatus:Int){
    RxHttp.postForm("exchange/orderList")
        .add("page",page)
        .add("limit",limit)
        .add("delivery_status",deliveryStatus)
        .toFlow(BaseRxHttp.wrapResponseParser<OrderListEntity>(typeOf<OrderListEntity>().javaType))
        .catch{orderListErrorHandler(it)}
        .collect(OrderListCollector(this))
}
