/*
 * Posts exchange_id and the quantity num as a form to exchange/add, hands the parsed ConvertEntity
 * to the model's exchangeResult and sets uiState to LoadComplete. If the request fails, the error
 * is shown and uiState becomes LoadError.
 */
package com.lanterix.club.mvvm.ui.integral

import com.lanterix.club.mvvm.base.LoadState
import com.lanterix.club.mvvm.entity.ConvertEntity
import com.lanterix.club.request.show


import kotlinx.coroutines.flow.catch

import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.toFlow

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 兑换 (exchange/add): the order to confirm goes into the model's exchangeResult.
 * @param exchange_id String
 * @param num Int
 */
class ExchangeAddAction(
    private val exchange_id: String,
    private val num: Int,
    private val model: IntegralModel
) {
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun run() {
        RxHttp.postForm("exchange/add")
                .add("exchange_id", exchange_id)
                .add("num", num)
            .toFlow(BaseRxHttp.wrapResponseParser<ConvertEntity>(typeOf<ConvertEntity>().javaType))
            .catch {
                // Once this catch has run, the flow completes without emitting, so the collect
                // block below does not run for this request.
                it.show()
                model.uiState.value = LoadState.LoadError
            }
            .collect {
                model.exchangeResult.postValue(it)
                model.uiState.value = LoadState.LoadComplete
            }
    }
}
