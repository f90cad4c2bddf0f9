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

import dd.a_2

import kotlinx.coroutines.flow.catch

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import ld.r_2

/**
 * Each request publishes its parsed entity to its own LiveData field, except storeListData, which
 * two requests share. Failures are shown and reported through uiState as LoadError.
 */
@OptIn(ExperimentalStdlibApi::class)
class CouponModel : BaseViewModel() {
    val couponData = MutableLiveData<CouPonEntity?>()
    val couponDetailData = MutableLiveData<CouponDetailsEntity?>()
    val couponListData = MutableLiveData<CouponListEntity?>()
    val couponReceiveData = MutableLiveData<GetCouponEntity?>()
    val userCouponDetailData = MutableLiveData<CouponDetail2Eneity?>()
    val storeListData = MutableLiveData<StoreListEntity?>()
    val storeInfoData = MutableLiveData<StoreInfoEntity?>()
    val myCouponListData = MutableLiveData<MyCouponEntity?>()

    /**
     * Unlike the detail and receive calls, this does not set Loading first. uiState keeps its
     * previous value until the result or the error arrives.
     */
    fun loadCoupons(page: Int, limit: Int, couponType: Int) = launchRequest {
        a_2.e(
            r_2.j.c("coupon/list")
                .A("page", page)
                .A("limit", limit)
                .A("coupon_type", couponType),
            ld.c.a_4.a<CouPonEntity>(typeOf<CouPonEntity>().javaType)
        )
            .catch {
                // When the request fails, collect is never reached, so couponData keeps whatever
                // an earlier call published.
                it.show()
                uiState.value = LoadState.LoadError
            }
            .collect {
                // postValue hands the entity to the main thread later, so observers can see the
                // LoadComplete set on the next line before this value arrives.
                couponData.postValue(it)
                uiState.value = LoadState.LoadComplete
            }
    }

    fun loadCouponDetail(couponId: String) = launchRequest {
        // Loading is set only by the three single-item calls: coupon detail, receive and user
        // coupon detail.
        uiState.value = LoadState.Loading
        a_2.e(
            r_2.j.c("coupon/detail")
                .A("coupon_id", couponId),
            ld.c.a_4.a<CouponDetailsEntity>(typeOf<CouponDetailsEntity>().javaType)
        )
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
     * This posts to the same "coupon/getCanUseStore" endpoint as loadCouponStoreDetails with the
     * same parameters. Only the parsed type and the target LiveData differ.
     */
    fun loadCouponStoreList(page: Int, limit: Int, couponId: String, location: String, keyword: String) = launchRequest {
        a_2.e(
            r_2.j.c("coupon/getCanUseStore")
                .A("page", page)
                .A("limit", limit)
                .A("coupon_id", couponId)
                .A("location", location)
                .A("keyword", keyword),
            ld.c.a_4.a<CouponListEntity>(typeOf<CouponListEntity>().javaType)
        )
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
     * The result lands in storeListData, which loadStoreList also writes. Whichever of the two
     * finishes last is what observers see.
     */
    fun loadCouponStoreDetails(page: Int, limit: Int, couponId: String, location: String, keyword: String) = launchRequest {
        a_2.e(
            r_2.j.c("coupon/getCanUseStore")
                .A("page", page)
                .A("limit", limit)
                .A("coupon_id", couponId)
                .A("location", location)
                .A("keyword", keyword),
            ld.c.a_4.a<StoreListEntity>(typeOf<StoreListEntity>().javaType)
        )
            .catch {
                it.show()
                uiState.value = LoadState.LoadError
            }
            .collect {
                // This is shared with loadStoreList, so an observer cannot tell which request
                // produced the value.
                storeListData.postValue(it)
                uiState.value = LoadState.LoadComplete
            }
    }

    fun receiveCoupon(couponId: String) = launchRequest {
        uiState.value = LoadState.Loading
        a_2.e(
            r_2.j.c("coupon/receive")
                .A("coupon_id", couponId),
            ld.c.a_4.a<GetCouponEntity>(typeOf<GetCouponEntity>().javaType)
        )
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
        a_2.e(
            r_2.j.c("coupon/getStoreInfo")
                .A("store_id", storeId),
            ld.c.a_4.a<StoreInfoEntity>(typeOf<StoreInfoEntity>().javaType)
        )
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
     * userId is nullable and is passed to the request unchanged, without a check.
     */
    fun loadMyCoupons(page: Int, limit: Int, userId: String?, useStatus: Int) = launchRequest {
        a_2.e(
            r_2.j.c("coupon/getUserCouponList")
                .A("page", page)
                .A("limit", limit)
                .A("user_id", userId)
                .A("use_status", useStatus),
            ld.c.a_4.a<MyCouponEntity>(typeOf<MyCouponEntity>().javaType)
        )
            .catch {
                it.show()
                uiState.value = LoadState.LoadError
            }
            .collect {
                myCouponListData.postValue(it)
                uiState.value = LoadState.LoadComplete
            }
    }

    fun loadStoreList(page: Int, limit: Int, location: String, keyword: String) = launchRequest {
        a_2.e(
            r_2.j.c("store/list")
                .A("page", page)
                .A("limit", limit)
                .A("location", location)
                .A("keyword", keyword),
            ld.c.a_4.a<StoreListEntity>(typeOf<StoreListEntity>().javaType)
        )
            .catch {
                it.show()
                uiState.value = LoadState.LoadError
            }
            .collect {
                // This is the same LiveData as loadCouponStoreDetails, so interleaved calls
                // overwrite each other.
                storeListData.postValue(it)
                uiState.value = LoadState.LoadComplete
            }
    }

    fun loadUserCouponDetail(userCouponId: String) = launchRequest {
        uiState.value = LoadState.Loading
        a_2.e(
            r_2.j.c("coupon/getUserCouponDetail")
                .A("user_coupon_id", userCouponId),
            ld.c.a_4.a<CouponDetail2Eneity>(typeOf<CouponDetail2Eneity>().javaType)
        )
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
