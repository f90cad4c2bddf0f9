/*
 * Takes each CoinsEntity that the coins-record request emits, posts it to the model's
 * exchangeCount field, then sets the shared uiState to LoadComplete.
 */
package com.lanterix.club.mvvm.ui.integral

import com.lanterix.club.mvvm.base.LoadState
import com.lanterix.club.mvvm.entity.CoinsEntity

import kotlinx.coroutines.flow.FlowCollector

class CoinsRecordCollector(private val model: IntegralModel): FlowCollector<CoinsEntity> {
    override suspend fun emit(value: CoinsEntity) {
        model.exchangeCount.postValue(value)
        model.uiState.value= LoadState.LoadComplete
    }
}
