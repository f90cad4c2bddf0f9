package com.lanterix.club.mvvm.ui.integral

import com.lanterix.club.mvvm.entity.GiftListEntity

import callflow.toFlow

import kotlinx.coroutines.flow.catch

import http.EntityParser
import http.Http

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class PrizeListLoader(
    private val page: Int,
    private val limit: Int,
    private val model: IntegralModel
) {
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun load() {
        val handler = PrizeListErrorHandler(model)
        // catch handles only request and parse failures and ends the flow quietly, so load()
        // returns normally. Errors thrown by the collector still propagate.
        val flow = Http.request("draw/getUserPrize")
            .add("page", page)
            .add("limit", limit)
            .toFlow(EntityParser.of(typeOf<GiftListEntity>().javaType))
            .catch { cause -> handler.handle(this, cause) }
        flow.collect(PrizeListCollector(model))
    }
}
