/*
 * Submits an exchange request and routes the string reply or the failure into IntegralModel.
 */
package com.lanterix.club.mvvm.ui.integral

import rxhttp.toFlow

import kotlinx.coroutines.flow.catch

import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.wrapper.param.RxHttp

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class ExchangeSubmitter(
    private val exchangeId: String,
    private val addressId: String,
    private val num: Long,
    private val model: IntegralModel
) {
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun submit() {
        val handler = ExchangeSubmitErrorHandler(model)
        // Sends exchange_id, address_id and num as form fields; the reply is parsed as a plain
        // String, and nothing is sent until collect below runs.
        val flow = RxHttp.postForm("exchange/submit")
            .add("exchange_id", exchangeId)
            .add("address_id", addressId)
            .add("num", num)
            .toFlow(BaseRxHttp.wrapResponseParser<String>(typeOf<String>().javaType))
            .catch { cause -> handler.handle(this, cause) }
        flow.collect(ExchangeSubmitCollector(model))
    }
}
