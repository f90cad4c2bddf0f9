/*
 * Receives one page of the user's prizes, posts it to the model's couponList, then sets uiState to
 * LoadComplete.
 */
package com.lanterix.club.mvvm.ui.integral

import com.lanterix.club.mvvm.base.LoadState
import com.lanterix.club.mvvm.entity.GiftListEntity

import kotlinx.coroutines.flow.FlowCollector

class PrizeListCollector(
    private val model: IntegralModel
) : FlowCollector<GiftListEntity> {
    override suspend fun emit(value: GiftListEntity) {
        postGiftList(value)
    }

    private fun postGiftList(giftList: GiftListEntity) {
        model.couponList.postValue(giftList)
        model.uiState.value = LoadState.LoadComplete
    }
}
