/*
 * Looks up one order by order_sn with a form POST to exchange/orderDetail and parses the reply as
 * an OrderDetailsEntity for OrderDetailCollector.
 */
package com.lanterix.club.mvvm.ui.integral

import com.lanterix.club.mvvm.entity.OrderDetailsEntity

import rxhttp.wrapper.param.RxHttp

import kotlinx.coroutines.flow.catch

import rxhttp.wrapper.param.BaseRxHttp

import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toFlow

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun IntegralModel.orderDetailFetcher(orderSn:String){
    RxHttp.postForm("exchange/orderDetail").add("order_sn", orderSn)
        .toFlow(BaseRxHttp.wrapResponseParser<OrderDetailsEntity>(typeOf<OrderDetailsEntity>().javaType))
        .catch{orderDetailErrorHandler(it)}
        .collect(OrderDetailCollector(this))
}
