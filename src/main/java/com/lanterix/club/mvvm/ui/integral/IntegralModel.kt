package com.lanterix.club.mvvm.ui.integral

import androidx.lifecycle.MutableLiveData

import com.lanterix.club.mvvm.base.BaseViewModel
import com.lanterix.club.mvvm.base.LoadState
import com.lanterix.club.mvvm.entity.AdEntity
import com.lanterix.club.mvvm.entity.AddressInfoEntity
import com.lanterix.club.mvvm.entity.AddressListEntity
import com.lanterix.club.mvvm.entity.CoinsEntity
import com.lanterix.club.mvvm.entity.ConvertEntity
import com.lanterix.club.mvvm.entity.GiftListEntity
import com.lanterix.club.mvvm.entity.OrderDetailsEntity
import com.lanterix.club.mvvm.entity.OrderListEntity
import com.lanterix.club.mvvm.entity.PointEntity
import com.lanterix.club.mvvm.entity.SaveSucceed
import com.lanterix.club.mvvm.entity.ShopDetailsEntity
import com.lanterix.club.mvvm.entity.ShopEntity
import com.lanterix.club.mvvm.entity.VcoinsEntity
import com.lanterix.club.request.show

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.toFlow
import rxhttp.toFlowString

/**
 * Required because typeOf(...).javaType is an experimental standard library API.
 * The results are public LiveData: the screens observe them and the request helpers of this
 * package (the *Collector, *Action and loader classes) post into them.
 */
@OptIn(ExperimentalStdlibApi::class)
class IntegralModel : BaseViewModel() {
    /** draw/getInfo: the lucky draw (prizes, cost, rules). */
    val pointInfo: MutableLiveData<VcoinsEntity> = MutableLiveData()
    /** exchange/goodsList: a page of goods. */
    val addresses: MutableLiveData<ShopEntity> = MutableLiveData()
    val orders = MutableLiveData<Any>()

    /** point/info: the balance. */
    val exchangeRecords: MutableLiveData<PointEntity> = MutableLiveData()
    /** draw/statistics: the winners ticker. */
    val adStatistics: MutableLiveData<AdEntity> = MutableLiveData()

    /** exchange/orderList: a page of exchange orders. */
    val integralStore = MutableLiveData<OrderListEntity>()
    /** point/record: a page of coin records. */
    val exchangeCount = MutableLiveData<CoinsEntity>()

    /** draw/getUserPrize: a page of won prizes. */
    val couponList = MutableLiveData<GiftListEntity>()
    /** exchange/detail: one goods item. */
    val pointUsage: MutableLiveData<ShopDetailsEntity> = MutableLiveData()
    val addResult: MutableLiveData<String> = MutableLiveData()
    val defaultAddress: MutableLiveData<String> = MutableLiveData()
    /** address/list: a page of addresses. */
    val balance = MutableLiveData<AddressListEntity>()
    /** address/info: one address, to fill the edit form. */
    val signStatus = MutableLiveData<AddressInfoEntity>()
    val updateAddressResult = MutableLiveData<String>()
    val deleteAddressResult = MutableLiveData<String>()
    /** exchange/submit: the raw reply. */
    val exchangeDetail = MutableLiveData<String>()
    /** exchange/add: the order to confirm. */
    val exchangeResult = MutableLiveData<ConvertEntity>()
    /** exchange/orderDetail: one order. */
    val orderInfo = MutableLiveData<OrderDetailsEntity>()
    /** Failures of the draw info, for whoever shows them. */
    val expiredPoints: MutableLiveData<Throwable> = MutableLiveData()
    /** draw/setDrawPrize: the saved prize address. */
    val orderSubmitResult: MutableLiveData<SaveSucceed> = MutableLiveData()

    /**
     * A page of goods (exchange/goodsList) into addresses.
     */
    fun fetchPointRecords(page: Int, limit: Int): Job = launchRequest { goodsListFetcher(page, limit) }


    fun fetchOrderDetail(order_sn: String): Job = launchRequest { orderDetailFetcher(order_sn) }

    /**
     * A page of exchange orders (exchange/orderList) into integralStore; deliveryStatus -1 is all.
     */
    fun fetchOrderList(page: Int, limit: Int, deliveryStatus: Int): Job = launchRequest { orderListFetcher(page, limit, deliveryStatus) }

    /**
     * 获取积分信息
     */
    fun fetchPointInfo(): Job {
        // Errors and results go to separate handlers that hold this model. As in the other
        // requests, the handler given to catch does not cover failures inside the collector.
        return launchRequest {
            RxHttp.postForm("point/info").toFlow(BaseRxHttp.wrapResponseParser<PointEntity>(typeOf<PointEntity>().javaType))
                .catch { pointsErrorHandler(it) }
                .collect(PointsCollector(this@IntegralModel))
        }
    }


    /**
     * A page of coin records (point/record) into exchangeCount; gradation 0 all, 1 income, 2 expense.
     */
    fun fetchCouponList(page: Int, limit: Int, gradation: Int): Job = launchRequest { coinsRecordFetcher(page, limit, gradation) }

    fun fetchExchangeList(page: Int, limit: Int): Job = launchRequest { PrizeListLoader(page, limit, this@IntegralModel).load() }

    fun submitOrder(
        id: String,
        consignee: String,
        tel: String,
        country: String,
        province: String,
        city: String,
        address: String
    ): MutableLiveData<SaveSucceed> {
        // The Job from launchRequest is dropped, so the caller cannot cancel this order
        // submission. The returned LiveData is the caller's only link to the outcome.
        launchRequest { DrawPrizeSaver(id, consignee, tel, country, province, city, address, this@IntegralModel).save() }
        return orderSubmitResult
    }

    fun fetchExchangeDetail(exchange_id: String): Job = launchRequest { ExchangeDetailLoader(exchange_id, this@IntegralModel).load() }

    fun exchangeGoods(
        exchange_id: String,
        address_id: String,
        integral: Long
    ): Job = launchRequest { ExchangeSubmitter(exchange_id, address_id, integral, this@IntegralModel).submit() }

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

    fun deleteAddress(address_id: String): Job = launchRequest { DeleteAddressAction(address_id, this@IntegralModel).run() }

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
    ): MutableLiveData<String> {
        // The Job is dropped here as well. updateAddressResult is shared, so a new observer may
        // first see the outcome of a previous update.
        launchRequest {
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
                this@IntegralModel
            ).run()
        }
        return updateAddressResult
    }

    /**
     * Loads one address (address/info) into signStatus, which the address editor observes to fill
     * its form.
     */
    fun setDefaultAddress(address_id: String): Job = launchRequest { AddressInfoAction(address_id, this@IntegralModel).run() }

    /**
     * Loads a page of the address book (address/list) into balance.
     */
    fun fetchSignRecords(page: Int, limit: Int): Job = launchRequest { AddressListAction(page, limit, this@IntegralModel).run() }

    /**
     * Like submitOrder, this returns the shared exchangeResult straight away. An earlier
     * exchange's value reaches new observers before this request completes.
     */
    fun exchangeIntegral(exchange_id: String, num: Int): MutableLiveData<ConvertEntity> {
        launchRequest { ExchangeAddAction(exchange_id, num, this@IntegralModel).run() }
        return exchangeResult
    }

    /**
     * Loads the lucky draw (draw/getInfo) into pointInfo; the id may be null for the current draw.
     */
    fun fetchAddressDetail(addressId: String?): Job = launchRequest { drawInfoFetcher(addressId) }

    /**
     * Inner so it can write this model's pointInfo and uiState; each emitted value replaces
     * the previous one in pointInfo.
     */
    inner class VcoinsCollector : FlowCollector<VcoinsEntity> {
        override suspend fun emit(value: VcoinsEntity) {
            handleVcoins(value)
        }
        suspend fun handleVcoins(entity: VcoinsEntity) {
            pointInfo.postValue(entity)
            uiState.value = LoadState.LoadComplete
        }
    }

    /**
     * Unlike the catch blocks above, this does not call show(); the error only goes to
     * expiredPoints, and showing it is left to whoever observes that LiveData.
     */
    inner class VcoinsErrorHandler {
        fun handleError(cause: Throwable) {
            expiredPoints.postValue(cause)
            uiState.value = LoadState.LoadError
        }
    }
}
