package com.lanterix.club.mvvm.ui.integral

import com.lanterix.club.mvvm.entity.ShopEntity

import dd.a_2

import kotlinx.coroutines.flow.catch

import ld.r_2

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * page and limit are passed through unchecked; upstream failures end in goodsListErrorHandler
 * rather than the collector.
 */
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun IntegralModel.goodsListFetcher(page:Int, limit:Int){
    a_2.e(
        r_2.j.c("exchange/goodsList")
            .A("page", page)
            .A("limit", limit),
        ld.c.a_4.a(typeOf<ShopEntity>().javaType)
    )
        .catch{goodsListErrorHandler(it)}
        .collect(GoodsListCollector(this))
}
