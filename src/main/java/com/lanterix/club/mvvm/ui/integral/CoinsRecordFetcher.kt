/*
 * Sends page, limit and gradation as a form POST to point/record and parses the reply as a
 * CoinsEntity. The result goes to CoinsRecordCollector, and errors go to coinsRecordErrorHandler.
 */
package com.lanterix.club.mvvm.ui.integral

import com.lanterix.club.mvvm.entity.CoinsEntity

import rxhttp.wrapper.param.RxHttp

import kotlinx.coroutines.flow.catch

import rxhttp.wrapper.param.BaseRxHttp

import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toFlow

/**
 * The opt-in is needed because typeOf<T>().javaType is experimental stdlib API.
 */
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun IntegralModel.coinsRecordFetcher(page:Int, limit:Int, gradation:Int){
    RxHttp.postForm("point/record")
        .add("page", page)
        .add("limit", limit)
        .add("gradation", gradation)
        .toFlow(BaseRxHttp.wrapResponseParser<CoinsEntity>(typeOf<CoinsEntity>().javaType))
        .catch{coinsRecordErrorHandler(it)}
        .collect(CoinsRecordCollector(this))
}
