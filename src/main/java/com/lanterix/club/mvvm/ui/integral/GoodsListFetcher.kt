/*
 * Fetches one page of exchange goods with a form POST to exchange/goodsList and parses the reply
 * as a ShopEntity. The result goes to GoodsListCollector, and failures go to
 * goodsListErrorHandler.
 */
package com.lanterix.club.mvvm.ui.integral

import com.lanterix.club.mvvm.entity.ShopEntity

import rxhttp.wrapper.param.RxHttp

import kotlinx.coroutines.flow.catch

import rxhttp.wrapper.param.BaseRxHttp

import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toFlow

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun IntegralModel.goodsListFetcher(page:Int, limit:Int){
    RxHttp.postForm("exchange/goodsList")
        .add("page", page)
        .add("limit", limit)
        .toFlow(BaseRxHttp.wrapResponseParser<ShopEntity>(typeOf<ShopEntity>().javaType))
        .catch{goodsListErrorHandler(it)}
        .collect(GoodsListCollector(this))
}
