package com.lanterix.club.mvvm.ui.integral

import com.lanterix.club.mvvm.base.LoadState
import com.lanterix.club.request.show

import dd.a_2

import kotlinx.coroutines.flow.catch

import ld.c.a_4
import ld.r_2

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
        a_2.e(
            r_2.j.c("address/del")
                .A("address_id", address_id),
            a_4.a(typeOf<String>().javaType)
        )
            .catch {
                it.show()
                model.uiState.value = LoadState.LoadError
            }
            .collect {
                model.deleteAddressResult.postValue(it)
                model.uiState.value = LoadState.LoadComplete
            }
    }
}
