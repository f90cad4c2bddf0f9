package com.lanterix.club.mvvm.ui.integral

import com.lanterix.club.mvvm.base.LoadState
import com.lanterix.club.mvvm.entity.AddressInfoEntity
import com.lanterix.club.request.show


import kotlinx.coroutines.flow.catch

import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.toFlow

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 地址信息: loads one address (address/info) into the model's signStatus.
 * @param address_id String 地址id
 */
class AddressInfoAction(
    private val address_id: String,
    private val model: IntegralModel
) {
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun run() {
        RxHttp.postForm("address/info")
                .add("address_id", address_id)
            .toFlow(BaseRxHttp.wrapResponseParser<AddressInfoEntity>(typeOf<AddressInfoEntity>().javaType))
            .catch {
                // catch only sees failures from upstream of it; an exception thrown inside the
                // collect block is not handled here.
                it.show()
                model.uiState.value = LoadState.LoadError
            }
            .collect {
                // postValue hands the value to the main thread later, so observers may receive it
                // after the uiState change on the next line.
                model.signStatus.postValue(it)
                model.uiState.value = LoadState.LoadComplete
            }
    }
}
