package com.lanterix.club.mvvm.ui.integral

import com.lanterix.club.mvvm.entity.CoinsEntity

import dd.a_2

import kotlinx.coroutines.flow.catch

import ld.r_2

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * gradation is passed unchecked beside page and limit; only upstream failures reach
 * coinsRecordErrorHandler, not collector exceptions.
 */
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun IntegralModel.coinsRecordFetcher(page:Int, limit:Int, gradation:Int){
    a_2.e(
        r_2.j.c("point/record")
            .A("page", page)
            .A("limit", limit)
            .A("gradation", gradation),
        ld.c.a_4.a(typeOf<CoinsEntity>().javaType)
    )
        .catch{coinsRecordErrorHandler(it)}
        .collect(CoinsRecordCollector(this))
}
