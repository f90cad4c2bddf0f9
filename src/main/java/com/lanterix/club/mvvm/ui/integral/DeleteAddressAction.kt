/*
 * Posts address_id as a form to address/del and hands the reply, read as a plain String, to the
 * model's deleteAddressResult, then sets uiState to LoadComplete. If the request fails, the error
 * is shown and uiState becomes LoadError instead.
 */
package com.lanterix.club.mvvm.ui.integral

import com.lanterix.club.mvvm.base.LoadState
import com.lanterix.club.request.show


import kotlinx.coroutines.flow.catch

import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.toFlow

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 删除地址 (address/del); the reply goes into the model's deleteAddressResult.
 * @param address_id String
 */
class DeleteAddressAction(
    private val address_id: String,
    private val model: IntegralModel
) {
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun run() {
        RxHttp.postForm("address/del")
                .add("address_id", address_id)
            .toFlow(BaseRxHttp.wrapResponseParser<String>(typeOf<String>().javaType))
            .catch {
                it.show()
                model.uiState.value = LoadState.LoadError
            }
            .collect {
                // Observers get whatever string the reply carried; nothing here inspects it.
                model.deleteAddressResult.postValue(it)
                model.uiState.value = LoadState.LoadComplete
            }
    }
}
