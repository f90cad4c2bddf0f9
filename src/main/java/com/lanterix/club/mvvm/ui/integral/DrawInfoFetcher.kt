package com.lanterix.club.mvvm.ui.integral

import com.lanterix.club.mvvm.base.LoadState
import com.lanterix.club.mvvm.entity.VcoinsEntity
import com.lanterix.club.request.show

import dd.a_2

import kotlinx.coroutines.flow.catch

import ld.r_2

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * The opt-in is for javaType; catch handles only upstream failures, never exceptions thrown inside
 * VcoinsCollector.
 */
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun IntegralModel.drawInfoFetcher(drawId:String?){
    a_2.e(
        r_2.j.c("draw/getInfo").A("draw_id", drawId),
        ld.c.a_4.a(typeOf<VcoinsEntity>().javaType)
    )
        .catch{
            it.show()
            uiState.value = LoadState.LoadError
        }
        .collect(VcoinsCollector())
}
