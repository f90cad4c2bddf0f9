/*
 * Failure path for the order-detail request: shows the throwable, then sets uiState to LoadError.
 */
package com.lanterix.club.mvvm.ui.integral

import com.lanterix.club.mvvm.base.LoadState
import com.lanterix.club.request.show

internal fun IntegralModel.orderDetailErrorHandler(e:Throwable){
    e.show()
    uiState.value=LoadState.LoadError
}
