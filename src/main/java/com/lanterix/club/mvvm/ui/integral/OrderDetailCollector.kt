/*
 * Takes each OrderDetailsEntity from the order-detail request, posts it to the model's orderInfo
 * field, then sets uiState to LoadComplete.
 */
package com.lanterix.club.mvvm.ui.integral

import com.lanterix.club.mvvm.base.LoadState
import com.lanterix.club.mvvm.entity.OrderDetailsEntity

import kotlinx.coroutines.flow.FlowCollector

class OrderDetailCollector(private val model: IntegralModel): FlowCollector<OrderDetailsEntity> {
    override suspend fun emit(value: OrderDetailsEntity) {
        model.orderInfo.postValue(value)
        model.uiState.value= LoadState.LoadComplete
    }
}
