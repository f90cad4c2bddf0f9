package com.lanterix.club.mvvm.ui.integral

import androidx.lifecycle.MutableLiveData

import com.lanterix.club.mvvm.base.BaseViewModel
import com.lanterix.club.mvvm.base.LoadState
import com.lanterix.club.mvvm.entity.AdEntity
import com.lanterix.club.mvvm.entity.PointEntity
import com.lanterix.club.request.show

import rxhttp.wrapper.param.RxHttp
import rxhttp.toFlowString

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch

import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.toFlow

/**
 * Required because typeOf(...).javaType is an experimental standard library API.
 */
@OptIn(ExperimentalStdlibApi::class)
class IntegralModel : BaseViewModel() {
    private var pointInfo: MutableLiveData<PointEntity> = MutableLiveData()
    private var addresses: MutableLiveData<Any> = MutableLiveData()
    private var orders = MutableLiveData<Any>()

    private var exchangeRecords: MutableLiveData<Any> = MutableLiveData()
    private var adStatistics: MutableLiveData<AdEntity> = MutableLiveData()

    private var integralStore = MutableLiveData<String>()
    private var exchangeCount = MutableLiveData<Any>()

    private var couponList = MutableLiveData<String>()
    private var pointUsage: MutableLiveData<Any> = MutableLiveData<Any>()
    private var addResult: MutableLiveData<String> = MutableLiveData()
    private var defaultAddress: MutableLiveData<String> = MutableLiveData()
    private var balance = MutableLiveData<Any>()
    private var signStatus = MutableLiveData<Any>()
    private var updateAddressResult = MutableLiveData<Any>()
    private var deleteAddressResult = MutableLiveData<Any>()
    private var exchangeDetail = MutableLiveData<Any>()
    private var exchangeResult = MutableLiveData<Any>()
    private var orderInfo = MutableLiveData<Any>()
    private var expiredPoints: MutableLiveData<Any> = MutableLiveData<Any>()
    private var orderSubmitResult: MutableLiveData<Any> = MutableLiveData<Any>()
    fun getExchangeCount(): MutableLiveData<Any> {
        return exchangeCount
    }

    fun getOrderInfo(): MutableLiveData<Any> {
        return orderInfo
    }

    fun getIntegralStore(): MutableLiveData<String> {
        return integralStore
    }


    fun getExchangeRecords(): MutableLiveData<Any> {
        return exchangeRecords
    }

    fun getPointUsage(): MutableLiveData<Any> {
        return pointUsage
    }

    fun getAddresses(): MutableLiveData<Any> {
        return addresses
    }

    fun getExchangeDetail(): MutableLiveData<Any> {
        return exchangeDetail
    }

    fun getExpiredPoints(): MutableLiveData<Any> {
        return expiredPoints
    }


    fun fetchPointRecords(page: Int, limit: Int): Job = launchRequest(GoodsListFetcher(page, limit, this))


    fun fetchOrderDetail(order_sn: String): Job = launchRequest(OrderDetailFetcher(order_sn, this))

    fun fetchOrderList(type: Int, page: Int, limit: Int): Job = launchRequest(OrderListFetcher(type, page, limit, this))

    /**
     * 获取积分信息
     */
    fun fetchPointInfo(): Job {
        // Errors and results go to separate handler objects that hold this model. As in the other
        // requests, the handler given to catch does not cover failures inside the collector.
        return launchRequest {
            RxHttp.postForm("point/info").toFlow(BaseRxHttp.wrapResponseParser<PointEntity>(typeOf<PointEntity>().javaType))
                .catch(PointsErrorHandler(this@IntegralModel))
                .collect(PointsCollector(this@IntegralModel))
        }
    }


    fun fetchCouponList(type: Int, page: Int, limit: Int): Job = launchRequest(CoinsRecordFetcher(type, page, limit, this))

    fun fetchExchangeList(page: Int, limit: Int): Job = launchRequest(PrizeListLoader(page, limit, this))

    fun submitOrder(
        id: String,
        consignee: String,
        tel: String,
        country: String,
        province: String,
        city: String,
        address: String
    ): MutableLiveData<Any> {
        // The Job from launchRequest is dropped, so the caller cannot cancel this order
        // submission. The returned LiveData is the caller's only link to the outcome.
        launchRequest(DrawPrizeSaver(id, consignee, tel, country, province, city, address, this))
        return orderSubmitResult
    }

    fun fetchExchangeDetail(exchange_id: String): Job = launchRequest(ExchangeDetailLoader(exchange_id, this))

    fun exchangeGoods(
        exchange_id: String,
        address_id: String,
        integral: Long
    ): Job = launchRequest(ExchangeSubmitter(exchange_id, address_id, integral, this))

    fun fetchStatistics(): Job {
        return launchRequest {
            // Only the first page of ten entries is ever requested. Callers have no way to ask for
            // further pages.
            val flow = RxHttp.postForm("draw/statistics")
                .add("page", 1)
                .add("limit", 10)
                .toFlow(BaseRxHttp.wrapResponseParser<AdEntity>(typeOf<AdEntity>().javaType))
            flow.catch {
                show(it)
                uiState.value = LoadState.LoadError
            }.collect {
                // postValue only schedules delivery, so observers of adStatistics may receive the
                // value after uiState has already changed.
                adStatistics.postValue(it)
                uiState.value = LoadState.LoadComplete
            }
        }
    }

    /**
     * 添加地址
     */
    fun addAddress(
        consignee: String,
        tel: String,
        country: String,
        province: String,
        post_code: String,
        city: String,
        address: String,
        is_default: Int
    ): MutableLiveData<String> {
        launchRequest {
            val flow = RxHttp.postForm("address/add")
                .add("consignee", consignee)
                .add("tel", tel)
                .add("country", country)
                .add("province", province)
                .add("post_code", post_code)
                .add("city", city)
                .add("address", address)
                .add("is_default", is_default)
                .toFlow(BaseRxHttp.wrapResponseParser<String>(typeOf<String>().javaType))
            // This catch only handles failures raised before it in the flow. An exception thrown
            // inside the collect block below is not caught here and escapes the coroutine.
            flow.catch {
                show(it)
                uiState.value = LoadState.LoadError
            }.collect {
                addResult.postValue(it)
                uiState.value = LoadState.LoadComplete
            }
        }
        // This returns before the request has finished. addResult is shared by every call, so a
        // new observer first receives the result of any earlier add, not the one just started.
        return addResult
    }

    /**
     * 获取默认地址
     */
    fun fetchDefaultAddress(address_id: String): Job = launchRequest {
        val flow = RxHttp.postForm("address/getDefault")
            .add("address_id", address_id)
            .toFlowString()
        // The same catch-before-collect rule applies: only failures upstream of this point set
        // LoadError.
        flow.catch {
            show(it)
            uiState.value = LoadState.LoadError
        }.collect {
            defaultAddress.postValue(it)
            uiState.value = LoadState.LoadComplete
        }
    }

    fun deleteAddress(address_id: String): Job = launchRequest(DeleteAddressAction(address_id, this))

    fun updateAddress(
        address_id: String,
        consignee: String,
        tel: String,
        country: String,
        province: String,
        post_code: String,
        city: String,
        address: String,
        is_default: Int
    ): MutableLiveData<Any> {
        // The Job is dropped here as well. updateAddressResult is shared, so a new observer may
        // first see the outcome of a previous update.
        launchRequest(
            EditAddressAction(
                address_id,
                consignee,
                tel,
                country,
                province,
                post_code,
                city,
                address,
                is_default,
                this
            )
        )
        return updateAddressResult
    }

    fun setDefaultAddress(address_id: String): Job = launchRequest(AddressInfoAction(address_id, this))

    fun fetchSignRecords(page: Int, limit: Int): Job = launchRequest(AddressListAction(page, limit, this))

    /**
     * Like submitOrder, this returns the shared exchangeResult straight away. An earlier
     * exchange's value reaches new observers before this request completes.
     */
    fun exchangeIntegral(exchange_id: String, num: Int): MutableLiveData<Any> {
        launchRequest(ExchangeAddAction(exchange_id, num, this))
        return exchangeResult
    }

    fun getAdStatistics(): MutableLiveData<AdEntity> {
        return adStatistics
    }

    fun getSignStatus(): MutableLiveData<Any> {
        return signStatus
    }

    fun getBalance(): MutableLiveData<Any> {
        return balance
    }

    fun getAddResult(): MutableLiveData<String> {
        return addResult
    }

    fun getPointInfo(): MutableLiveData<PointEntity> {
        return pointInfo
    }

    fun getExchangeResult(): MutableLiveData<Any> {
        return exchangeResult
    }

    fun getDefaultAddress(): MutableLiveData<String> {
        return defaultAddress
    }

    fun getOrderSubmitResult(): MutableLiveData<Any> {
        return orderSubmitResult
    }

    fun getDeleteAddressResult(): MutableLiveData<Any> {
        return deleteAddressResult
    }

    fun getUpdateAddressResult(): MutableLiveData<Any> {
        return updateAddressResult
    }

    fun getCouponList(): MutableLiveData<String> {
        return couponList;
    }

    /**
     * addressId may be null and is handed to the fetcher without a check.
     */
    fun fetchAddressDetail(addressId: String?): Job = launchRequest(DrawInfoFetcher(addressId, this))
}
