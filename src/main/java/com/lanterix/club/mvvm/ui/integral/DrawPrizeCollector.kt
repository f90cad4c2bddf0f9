/*
 * Flow collector for the prize save request that hands each emitted result to the model.
 */
package com.lanterix.club.mvvm.ui.integral

import com.lanterix.club.mvvm.base.LoadState
import com.lanterix.club.mvvm.entity.SaveSucceed

import kotlinx.coroutines.flow.FlowCollector

class DrawPrizeCollector(
    private val model: IntegralModel
) : FlowCollector<SaveSucceed> {
    override suspend fun emit(value: SaveSucceed) {
        postSaveResult(value)
    }

    /**
     * Publishes the result first and only then switches uiState to LoadComplete.
     */
    private fun postSaveResult(result: SaveSucceed) {
        model.orderSubmitResult.postValue(result)
        model.uiState.value = LoadState.LoadComplete
    }
}
