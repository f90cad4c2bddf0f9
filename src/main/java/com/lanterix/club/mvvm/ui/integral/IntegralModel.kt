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
import rxhttp.wrapper.param.RxHttp
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.toFlow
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
        RxHttp.postForm("address/info")
            .add("address_id", address_id)
            .toFlow(BaseRxHttp.wrapResponseParser<AddressInfoEntity>(typeOf<AddressInfoEntity>().javaType))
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
        RxHttp.postForm("address/del")
            .add("address_id", address_id)
            .toFlow(BaseRxHttp.wrapResponseParser<String>(typeOf<String>().javaType))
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
        RxHttp.postForm("address/list")
            .add("page", page)
            .add("limit", limit)
            .toFlow(BaseRxHttp.wrapResponseParser<AddressListEntity>(typeOf<AddressListEntity>().javaType))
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
        RxHttp.postForm("exchange/add")
            .add("exchange_id", exchange_id)
            .add("num", num)
            .toFlow(BaseRxHttp.wrapResponseParser<ConvertEntity>(typeOf<ConvertEntity>().javaType))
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
