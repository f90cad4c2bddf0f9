/*
 * Takes each PointEntity it receives, posts it to the model's exchangeRecords field, then sets
 * uiState to LoadComplete.
 */
package com.lanterix.club.mvvm.ui.integral

import com.lanterix.club.mvvm.base.LoadState
import com.lanterix.club.mvvm.entity.PointEntity

import kotlinx.coroutines.flow.FlowCollector

class PointsCollector(private val model: IntegralModel) : FlowCollector<PointEntity> {
    override suspend fun emit(value: PointEntity) {
        model.exchangeRecords.postValue(value)
        model.uiState.value= LoadState.LoadComplete
    }

}
