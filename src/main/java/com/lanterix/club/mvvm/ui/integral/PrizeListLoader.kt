/*
 * Requests one page of the user's prizes, sized by page and limit, and routes the result to
 * PrizeListCollector or the failure to PrizeListErrorHandler.
 */
package com.lanterix.club.mvvm.ui.integral

import com.lanterix.club.mvvm.entity.GiftListEntity

import rxhttp.toFlow

import kotlinx.coroutines.flow.catch

import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.wrapper.param.RxHttp

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class PrizeListLoader(
    private val page: Int,
    private val limit: Int,
    private val model: IntegralModel
) {
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun load() {
        val handler = PrizeListErrorHandler(model)
        // page and limit are sent unchanged as form fields; the request runs only when collect
        // below starts.
        val flow = RxHttp.postForm("draw/getUserPrize")
            .add("page", page)
            .add("limit", limit)
            .toFlow(BaseRxHttp.wrapResponseParser<GiftListEntity>(typeOf<GiftListEntity>().javaType))
            .catch { cause -> handler.handle(this, cause) }
        flow.collect(PrizeListCollector(model))
    }
}
