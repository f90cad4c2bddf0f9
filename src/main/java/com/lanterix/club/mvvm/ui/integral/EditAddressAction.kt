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
 * Saves an edited address (address/edit); the reply goes unparsed into the model's
 * updateAddressResult.
 * @param address_id String 地址id
 * @param consignee String 获取人
 * @param tel String 联系电话
 * @param country String 国家
 * @param province String 省
 * @param post_code String 邮政编码
 * @param city String 城市
 * @param address String 地址
 * @param is_default Int 是否默认
 */
class EditAddressAction(
    private val address_id: String,
    private val consignee: String,
    private val tel: String,
    private val country: String,
    private val province: String,
    private val post_code: String,
    private val city: String,
    private val address: String,
    private val is_default: Int,
    private val model: IntegralModel
) {
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun run() {
        // is_default goes out as an Int, not a Boolean; the reply is posted unparsed as a String.
        RxHttp.postForm("address/edit")
                .add("address_id", address_id)
                .add("consignee", consignee)
                .add("tel", tel)
                .add("country", country)
                .add("province", province)
                .add("post_code", post_code)
                .add("city", city)
                .add("address", address)
                .add("is_default", is_default)
            .toFlow(BaseRxHttp.wrapResponseParser<String>(typeOf<String>().javaType))
            .catch {
                it.show()
                model.uiState.value = LoadState.LoadError
            }
            .collect {
                model.updateAddressResult.postValue(it)
                model.uiState.value = LoadState.LoadComplete
            }
    }
}
