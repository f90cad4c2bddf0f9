/*
 * Failure path for the coins-record request: shows the throwable, then sets uiState to LoadError.
 */
package com.lanterix.club.mvvm.ui.integral

import com.lanterix.club.mvvm.base.LoadState
import com.lanterix.club.request.show

internal fun IntegralModel.coinsRecordErrorHandler(e:Throwable){
    e.show()
    uiState.value=LoadState.LoadError
}
