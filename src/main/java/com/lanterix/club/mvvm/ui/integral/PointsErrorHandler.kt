/*
 * Failure path for the points request: shows the throwable, then sets uiState to LoadError.
 */
package com.lanterix.club.mvvm.ui.integral

import com.lanterix.club.mvvm.base.LoadState
import com.lanterix.club.request.show

internal fun IntegralModel.pointsErrorHandler(e:Throwable){
    e.show()
    uiState.value = LoadState.LoadError
}
