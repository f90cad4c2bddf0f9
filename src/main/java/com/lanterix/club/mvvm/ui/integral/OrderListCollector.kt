/*
 * Takes each OrderListEntity from the order-list request, posts it to the model's integralStore
 * field, then sets uiState to LoadComplete.
 */
package com.lanterix.club.mvvm.ui.integral

import com.lanterix.club.mvvm.base.LoadState
import com.lanterix.club.mvvm.entity.OrderListEntity

import kotlinx.coroutines.flow.FlowCollector

class OrderListCollector(private val model: IntegralModel) : FlowCollector<OrderListEntity> {
    override suspend fun emit(value: OrderListEntity) {
        model.integralStore.postValue(value)
        model.uiState.value = LoadState.LoadComplete
    }
}
