/*
 * Receives the plain string reply of an exchange submission, posts it to the model's
 * exchangeDetail and then sets uiState to LoadComplete.
 */
package com.lanterix.club.mvvm.ui.integral

import com.lanterix.club.mvvm.base.LoadState

import kotlinx.coroutines.flow.FlowCollector

class ExchangeSubmitCollector(
    private val model: IntegralModel
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        postExchangeResult(value)
    }

    private fun postExchangeResult(result: String) {
        model.exchangeDetail.postValue(result)
        model.uiState.value = LoadState.LoadComplete
    }
}
