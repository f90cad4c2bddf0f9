package com.lanterix.club.mvvm.ui.integral

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanterix.club.mvvm.base.BaseViewModel
import com.lanterix.club.mvvm.base.LoadState
import com.lanterix.club.mvvm.entity.AddressInfoEntity
import com.lanterix.club.mvvm.entity.AddressListEntity
import com.lanterix.club.mvvm.entity.ConvertEntity
import com.lanterix.club.mvvm.entity.VcoinsEntity
import com.lanterix.club.request.show
import dd.a_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import ld.c.a_4
import ld.r_2
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Opted in so typeOf(...).javaType can turn the reified response types below into java Types.
 */
@OptIn(ExperimentalStdlibApi::class)
class IntegralModel : BaseViewModel() {
    var pointInfo: MutableLiveData<AddressInfoEntity> = MutableLiveData()
    var addresses = MutableLiveData<AddressListEntity>()
    var exchangeRecords = MutableLiveData<VcoinsEntity>()
    var adStatistics = MutableLiveData<ConvertEntity>()
    var updateAddressResult = MutableLiveData<String>()
    var deleteAddressResult = MutableLiveData<String>()
    var vcoinsError = MutableLiveData<Throwable>()

    /**
     * 地址信息
     * @param address_id String 地址id
     */
    fun AddressInfo(address_id: String) = viewModelScope.launch {
        a_2.e(
            r_2.j.c("address/info")
                .A("address_id", address_id),
            a_4.a(typeOf<AddressInfoEntity>().javaType)
        )
            .catch {
                // catch only sees failures from upstream of it; an exception thrown inside the
                // collect block is not handled here and escapes to viewModelScope.
                it.show()
                uiState.value = LoadState.LoadError
            }
            .collect {
                // postValue hands the value to the main thread later, so observers may receive it
                // after the uiState change on the next line.
                pointInfo.postValue(it)
                uiState.value = LoadState.LoadComplete
            }
    }

    /**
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
    fun EditAddress(
        address_id: String,
        consignee: String,
        tel: String,
        country: String,
        province: String,
        post_code: String,
        city: String,
        address: String,
        is_default: Int
    ) = viewModelScope.launch {
        // is_default goes out as an Int, not a Boolean; the reply is posted unparsed as a String.
        a_2.e(
            r_2.j.c("address/edit")
                .A("address_id", address_id)
                .A("consignee", consignee)
                .A("tel", tel)
                .A("country", country)
                .A("province", province)
                .A("post_code", post_code)
                .A("city", city)
                .A("address", address)
                .A("is_default", is_default),
            a_4.a(typeOf<String>().javaType)
        )
            .catch {
                it.show()
                uiState.value = LoadState.LoadError
            }
            .collect {
                updateAddressResult.postValue(it)
                uiState.value = LoadState.LoadComplete
            }
    }

    /**
     * 删除地址
     * @param address_id String
     */
    fun DeleteAddress(address_id: String) = viewModelScope.launch {
        a_2.e(
            r_2.j.c("address/del")
                .A("address_id", address_id),
            a_4.a(typeOf<String>().javaType)
        )
            .catch {
                it.show()
                uiState.value = LoadState.LoadError
            }
            .collect {
                // The reply is dropped, so a successful delete is visible only through uiState.
                uiState.value = LoadState.LoadComplete
            }
    }

    /**
     * 获取地址列表
     * @param page Int
     * @param limit Int
     */
    fun AddressList(page: Int, limit: Int) = viewModelScope.launch {
        a_2.e(
            r_2.j.c("address/list")
                .A("page", page)
                .A("limit", limit),
            a_4.a(typeOf<AddressListEntity>().javaType)
        )
            .catch {
                it.show()
                uiState.value = LoadState.LoadError
            }
            .collect {
                addresses.postValue(it)
                uiState.value = LoadState.LoadComplete
            }
    }

    /**
     * 兑换
     * @param exchange_id String
     * @param num Int
     */
    fun ExchangeAdd(exchange_id: String, num: Int) = viewModelScope.launch {
        a_2.e(
            r_2.j.c("exchange/add")
                .A("exchange_id", exchange_id)
                .A("num", num),
            a_4.a(typeOf<ConvertEntity>().javaType)
        )
            .catch {
                it.show()
                uiState.value = LoadState.LoadError
            }
            .collect {
                adStatistics.postValue(it)
                uiState.value = LoadState.LoadComplete
            }
    }

    /**
     * Inner so it can write this model's exchangeRecords and uiState; each emitted value replaces
     * the previous one in exchangeRecords.
     */
    inner class VcoinsCollector : FlowCollector<VcoinsEntity> {
        override suspend fun emit(value: VcoinsEntity) {
            handleVcoins(value)
        }
        suspend fun handleVcoins(entity: VcoinsEntity) {
            exchangeRecords.postValue(entity)
            uiState.value = LoadState.LoadComplete
        }
    }

    /**
     * Unlike the catch blocks above, this does not call show(); the error only goes to
     * vcoinsError, and showing it is left to whoever observes that LiveData.
     */
    inner class VcoinsErrorHandler {
        fun handleError(cause: Throwable) {
            vcoinsError.postValue(cause)
            uiState.value = LoadState.LoadError
        }
    }
}
