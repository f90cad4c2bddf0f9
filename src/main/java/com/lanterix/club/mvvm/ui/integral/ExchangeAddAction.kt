package com.lanterix.club.mvvm.ui.integral

import com.lanterix.club.mvvm.base.LoadState
import com.lanterix.club.mvvm.entity.ConvertEntity
import com.lanterix.club.request.show

import dd.a_2

import kotlinx.coroutines.flow.catch

import ld.c.a_4
import ld.r_2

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
        a_2.e(
            r_2.j.c("exchange/add")
                .A("exchange_id", exchange_id)
                .A("num", num),
            a_4.a(typeOf<ConvertEntity>().javaType)
        )
            .catch {
                it.show()
                model.uiState.value = LoadState.LoadError
            }
            .collect {
                model.exchangeResult.postValue(it)
                model.uiState.value = LoadState.LoadComplete
            }
    }
}
