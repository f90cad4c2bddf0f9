package com.lanterix.club.mvvm.ui.integral

import com.lanterix.club.mvvm.base.LoadState
import com.lanterix.club.mvvm.entity.AddressListEntity
import com.lanterix.club.request.show

import dd.a_2

import kotlinx.coroutines.flow.catch

import ld.c.a_4
import ld.r_2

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
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun run() {
        a_2.e(
            r_2.j.c("address/list")
                .A("page", page)
                .A("limit", limit),
            a_4.a(typeOf<AddressListEntity>().javaType)
        )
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
