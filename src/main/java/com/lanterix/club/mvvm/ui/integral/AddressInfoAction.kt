package com.lanterix.club.mvvm.ui.integral

import com.lanterix.club.mvvm.base.LoadState
import com.lanterix.club.mvvm.entity.AddressInfoEntity
import com.lanterix.club.request.show

import dd.a_2

import kotlinx.coroutines.flow.catch

import ld.c.a_4
import ld.r_2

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
        a_2.e(
            r_2.j.c("address/info")
                .A("address_id", address_id),
            a_4.a(typeOf<AddressInfoEntity>().javaType)
        )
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
