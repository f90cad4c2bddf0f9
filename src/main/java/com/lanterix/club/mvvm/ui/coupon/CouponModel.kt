/*
 * Wraps each coupon and store endpoint in a method that posts a form request, parses the response
 * into an entity type through RxHttp's wrapResponseParser, and reports the outcome in two ways.
 * The parsed entity is posted to that endpoint's LiveData field, and the uiState inherited from
 * BaseViewModel is set to LoadComplete or LoadError. Every method runs inside launchRequest and
 * follows the same path: form parameters, parser, catch, then collect. Screens observe a data
 * field for results and uiState for progress. Because all methods share one uiState, overlapping
 * calls overwrite each other's state.
 */
package com.lanterix.club.mvvm.ui.coupon

import androidx.lifecycle.MutableLiveData

import com.lanterix.club.mvvm.base.BaseViewModel
import com.lanterix.club.mvvm.base.LoadState
import com.lanterix.club.mvvm.entity.CouPonEntity
import com.lanterix.club.mvvm.entity.CouponDetail2Eneity
import com.lanterix.club.mvvm.entity.CouponDetailsEntity
import com.lanterix.club.mvvm.entity.CouponListEntity
import com.lanterix.club.mvvm.entity.GetCouponEntity
import com.lanterix.club.mvvm.entity.MyCouponEntity
import com.lanterix.club.mvvm.entity.StoreInfoEntity
import com.lanterix.club.mvvm.entity.StoreListEntity
import com.lanterix.club.request.show

import rxhttp.wrapper.param.RxHttp

import kotlinx.coroutines.flow.catch

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.toFlow

/**
 * The opt-in covers typeOf<T>().javaType, which each parser below uses to turn the reified entity
 * type into a java.lang.reflect.Type that keeps its generic arguments.
 */
@OptIn(ExperimentalStdlibApi::class)
class CouponModel : BaseViewModel() {
    /**
     * Each field receives the result of one loader, except storeListData, which is written by both
     * loadCouponStoreDetails and loadStoreList and so holds whichever of their responses arrived
     * last.
     */
    val couponData = MutableLiveData<CouPonEntity>()
    val couponDetailData = MutableLiveData<CouponDetailsEntity>()
    val couponListData = MutableLiveData<CouponListEntity>()
    val couponReceiveData = MutableLiveData<GetCouponEntity>()
    val userCouponDetailData = MutableLiveData<CouponDetail2Eneity>()
    val storeListData = MutableLiveData<StoreListEntity>()
    val storeInfoData = MutableLiveData<StoreInfoEntity>()
    val myCouponListData = MutableLiveData<MyCouponEntity>()

    /**
     * This list loader does not set Loading first, so during a page load uiState keeps its
     * previous value until the response or an error arrives.
     */
    fun loadCoupons(page: Int, limit: Int, couponType: Int) = launchRequest {
        RxHttp.postForm("coupon/list")
            .add("page", page)
            .add("limit", limit)
            .add("coupon_type", couponType)
            .toFlow(BaseRxHttp.wrapResponseParser<CouPonEntity>(typeOf<CouPonEntity>().javaType))
            .catch {
                // Flow.catch only sees failures from upstream, meaning the request and the
                // parsing, so an exception thrown inside the collect block below is not handled
                // here.
                it.show()
                uiState.value = LoadState.LoadError
            }
            .collect {
                // postValue hands the entity to the main thread asynchronously, so observers may
                // receive it after the uiState assignment on the next line has already taken
                // effect.
                couponData.postValue(it)
                uiState.value = LoadState.LoadComplete
            }
    }

    fun loadCouponDetail(couponId: String) = launchRequest {
        // Loading is set before the request starts, and it is replaced by LoadComplete or
        // LoadError once the flow emits or fails.
        uiState.value = LoadState.Loading
        RxHttp.postForm("coupon/detail")
            .add("coupon_id", couponId)
            .toFlow(BaseRxHttp.wrapResponseParser<CouponDetailsEntity>(typeOf<CouponDetailsEntity>().javaType))
            .catch {
                it.show()
                uiState.value = LoadState.LoadError
            }
            .collect {
                couponDetailData.postValue(it)
                uiState.value = LoadState.LoadComplete
            }
    }

    /**
     * This loader shares the coupon/getCanUseStore endpoint and all its parameters with
     * loadCouponStoreDetails. The two differ only in the entity the response is parsed into and
     * the field it is posted to.
     */
    fun loadCouponStoreList(page: Int, limit: Int, couponId: String, location: String, keyword: String) = launchRequest {
        RxHttp.postForm("coupon/getCanUseStore")
            .add("page", page)
            .add("limit", limit)
            .add("coupon_id", couponId)
            .add("location", location)
            .add("keyword", keyword)
            .toFlow(BaseRxHttp.wrapResponseParser<CouponListEntity>(typeOf<CouponListEntity>().javaType))
            .catch {
                it.show()
                uiState.value = LoadState.LoadError
            }
            .collect {
                couponListData.postValue(it)
                uiState.value = LoadState.LoadComplete
            }
    }

    /**
     * This loader parses the same response as loadCouponStoreList, but as StoreListEntity, and
     * writes storeListData, which loadStoreList also writes.
     */
    fun loadCouponStoreDetails(page: Int, limit: Int, couponId: String, location: String, keyword: String) = launchRequest {
        RxHttp.postForm("coupon/getCanUseStore")
            .add("page", page)
            .add("limit", limit)
            .add("coupon_id", couponId)
            .add("location", location)
            .add("keyword", keyword)
            .toFlow(BaseRxHttp.wrapResponseParser<StoreListEntity>(typeOf<StoreListEntity>().javaType))
            .catch {
                it.show()
                uiState.value = LoadState.LoadError
            }
            .collect {
                storeListData.postValue(it)
                uiState.value = LoadState.LoadComplete
            }
    }

    /**
     * Success is reported through couponReceiveData. On failure that field keeps its old value,
     * and only uiState moves to LoadError.
     */
    fun receiveCoupon(couponId: String) = launchRequest {
        uiState.value = LoadState.Loading
        RxHttp.postForm("coupon/receive")
            .add("coupon_id", couponId)
            .toFlow(BaseRxHttp.wrapResponseParser<GetCouponEntity>(typeOf<GetCouponEntity>().javaType))
            .catch {
                it.show()
                uiState.value = LoadState.LoadError
            }
            .collect {
                couponReceiveData.postValue(it)
                uiState.value = LoadState.LoadComplete
            }
    }

    fun loadStoreInfo(storeId: String) = launchRequest {
        RxHttp.postForm("coupon/getStoreInfo")
            .add("store_id", storeId)
            .toFlow(BaseRxHttp.wrapResponseParser<StoreInfoEntity>(typeOf<StoreInfoEntity>().javaType))
            .catch {
                it.show()
                uiState.value = LoadState.LoadError
            }
            .collect {
                storeInfoData.postValue(it)
                uiState.value = LoadState.LoadComplete
            }
    }

    /**
     * userId is nullable and is passed to add as it is, while useStatus and the paging values are
     * sent unchanged.
     */
    fun loadMyCoupons(page: Int, limit: Int, userId: String?, useStatus: Int) = launchRequest {
        RxHttp.postForm("coupon/getUserCouponList")
            .add("page", page)
            .add("limit", limit)
            .add("user_id", userId)
            .add("use_status", useStatus)
            .toFlow(BaseRxHttp.wrapResponseParser<MyCouponEntity>(typeOf<MyCouponEntity>().javaType))
            .catch {
                it.show()
                uiState.value = LoadState.LoadError
            }
            .collect {
                myCouponListData.postValue(it)
                uiState.value = LoadState.LoadComplete
            }
    }

    /**
     * This loader posts to store/list rather than to a coupon endpoint. It shares storeListData
     * with loadCouponStoreDetails, so an observer of that field cannot tell which call produced a
     * given value.
     */
    fun loadStoreList(page: Int, limit: Int, location: String, keyword: String) = launchRequest {
        RxHttp.postForm("store/list")
            .add("page", page)
            .add("limit", limit)
            .add("location", location)
            .add("keyword", keyword)
            .toFlow(BaseRxHttp.wrapResponseParser<StoreListEntity>(typeOf<StoreListEntity>().javaType))
            .catch {
                it.show()
                uiState.value = LoadState.LoadError
            }
            .collect {
                storeListData.postValue(it)
                uiState.value = LoadState.LoadComplete
            }
    }

    /**
     * This loader fetches a coupon the user already holds, looked up by user_coupon_id, whereas
     * loadCouponDetail looks up by coupon_id. Like that loader, it sets Loading before the
     * request.
     */
    fun loadUserCouponDetail(userCouponId: String) = launchRequest {
        uiState.value = LoadState.Loading
        RxHttp.postForm("coupon/getUserCouponDetail")
            .add("user_coupon_id", userCouponId)
            .toFlow(BaseRxHttp.wrapResponseParser<CouponDetail2Eneity>(typeOf<CouponDetail2Eneity>().javaType))
            .catch {
                it.show()
                uiState.value = LoadState.LoadError
            }
            .collect {
                userCouponDetailData.postValue(it)
                uiState.value = LoadState.LoadComplete
            }
    }
}
