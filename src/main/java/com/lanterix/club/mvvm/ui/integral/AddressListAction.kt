/*
 * Posts page and limit as a form to address/list and hands the parsed AddressListEntity to the
 * model's balance. On success uiState becomes LoadComplete; if the request or parsing fails, the
 * error is shown and uiState becomes LoadError.
 */
package com.lanterix.club.mvvm.ui.integral

import com.lanterix.club.mvvm.base.LoadState
import com.lanterix.club.mvvm.entity.AddressListEntity
import com.lanterix.club.request.show


import kotlinx.coroutines.flow.catch

import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.toFlow

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 获取地址列表 (address/list): one page into the model's balance.
 * @param page Int
 * @param limit Int
 */
class AddressListAction(
    private val page: Int,
    private val limit: Int,
    private val model: IntegralModel
) {
    /**
     * The opt-in is needed for typeOf(...).javaType, which gives the parser the full type below.
     */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun run() {
        RxHttp.postForm("address/list")
                .add("page", page)
                .add("limit", limit)
            .toFlow(BaseRxHttp.wrapResponseParser<AddressListEntity>(typeOf<AddressListEntity>().javaType))
            .catch {
                it.show()
                model.uiState.value = LoadState.LoadError
            }
            .collect {
                model.balance.postValue(it)
                model.uiState.value = LoadState.LoadComplete
            }
    }
}
