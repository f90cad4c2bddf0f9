/*
 * Takes each ShopEntity from the goods-list request, posts it to the model's addresses field, then
 * sets uiState to LoadComplete.
 */
package com.lanterix.club.mvvm.ui.integral

import com.lanterix.club.mvvm.base.LoadState
import com.lanterix.club.mvvm.entity.ShopEntity

import kotlinx.coroutines.flow.FlowCollector

class GoodsListCollector(private val model: IntegralModel) : FlowCollector<ShopEntity> {
    override suspend fun emit(value: ShopEntity) {
        model.addresses.postValue(value)
        model.uiState.value = LoadState.LoadComplete
    }

}
