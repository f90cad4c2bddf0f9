/*
 * Receives the parsed exchange detail, posts it to the model's pointUsage, then sets uiState to
 * LoadComplete.
 */
package com.lanterix.club.mvvm.ui.integral

import com.lanterix.club.mvvm.base.LoadState
import com.lanterix.club.mvvm.entity.ShopDetailsEntity

import kotlinx.coroutines.flow.FlowCollector

class ExchangeDetailCollector(
    private val model: IntegralModel
) : FlowCollector<ShopDetailsEntity> {
    override suspend fun emit(value: ShopDetailsEntity) {
        postShopDetails(value)
    }

    /**
     * uiState changes only after pointUsage has been given the data.
     */
    private fun postShopDetails(shopDetails: ShopDetailsEntity) {
        model.pointUsage.postValue(shopDetails)
        model.uiState.value = LoadState.LoadComplete
    }
}
