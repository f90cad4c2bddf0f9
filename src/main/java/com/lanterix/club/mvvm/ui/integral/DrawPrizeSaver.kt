/*
 * Posts a winner's delivery details for one prize as a form request, then routes the parsed reply
 * to IntegralModel through DrawPrizeCollector or the failure through DrawPrizeErrorHandler.
 */
package com.lanterix.club.mvvm.ui.integral

import com.lanterix.club.mvvm.entity.SaveSucceed

import rxhttp.toFlow

import kotlinx.coroutines.flow.catch

import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.wrapper.param.RxHttp

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class DrawPrizeSaver(
    private val id: String,
    private val consignee: String,
    private val tel: String,
    private val country: String,
    private val province: String,
    private val city: String,
    private val address: String,
    private val model: IntegralModel
) {
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun save() {
        val handler = DrawPrizeErrorHandler(model)
        // The flow is cold, so nothing is sent until collect below runs; catch only sees upstream
        // failures such as network or parsing errors, after which the flow ends without emitting.
        val flow = RxHttp.postForm("draw/setDrawPrize")
            .add("id", id)
            .add("consignee", consignee)
            .add("tel", tel)
            .add("country", country)
            .add("province", province)
            .add("city", city)
            .add("address", address)
            .toFlow(BaseRxHttp.wrapResponseParser<SaveSucceed>(typeOf<SaveSucceed>().javaType))
            .catch { cause -> handler.handle(this, cause) }
        flow.collect(DrawPrizeCollector(model))
    }
}
