/*
 * Fetches the details of one draw with a form POST to draw/getInfo and parses the reply as a
 * VcoinsEntity for VcoinsCollector. Failures are handled inline here, not by a named handler: the
 * error is shown and uiState becomes LoadError.
 */
package com.lanterix.club.mvvm.ui.integral

import com.lanterix.club.mvvm.base.LoadState
import com.lanterix.club.mvvm.entity.VcoinsEntity
import com.lanterix.club.request.show

import rxhttp.wrapper.param.RxHttp

import kotlinx.coroutines.flow.catch

import rxhttp.wrapper.param.BaseRxHttp

import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toFlow

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun IntegralModel.drawInfoFetcher(drawId:String?){
    RxHttp.postForm("draw/getInfo").add("draw_id", drawId)
        .toFlow(BaseRxHttp.wrapResponseParser<VcoinsEntity>(typeOf<VcoinsEntity>().javaType))
        .catch{
            it.show()
            uiState.value = LoadState.LoadError
        }
        .collect(VcoinsCollector())
}
