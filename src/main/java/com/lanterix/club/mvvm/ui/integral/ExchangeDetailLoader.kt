/*
 * Fetches one exchange's details by id and routes the result to ExchangeDetailCollector or the
 * failure to ExchangeDetailErrorHandler.
 */
package com.lanterix.club.mvvm.ui.integral

import com.lanterix.club.mvvm.entity.ShopDetailsEntity

import rxhttp.toFlow

import kotlinx.coroutines.flow.catch

import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.wrapper.param.RxHttp

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class ExchangeDetailLoader(
    private val exchangeId: String,
    private val model: IntegralModel
) {
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun load() {
        val handler = ExchangeDetailErrorHandler(model)
        // The request is sent only when collect runs; on failure catch hands the error to the
        // handler and the flow ends without emitting.
        val flow = RxHttp.postForm("exchange/detail")
            .add("exchange_id", exchangeId)
            .toFlow(BaseRxHttp.wrapResponseParser<ShopDetailsEntity>(typeOf<ShopDetailsEntity>().javaType))
            .catch { cause -> handler.handle(this, cause) }
        flow.collect(ExchangeDetailCollector(model))
    }
}
