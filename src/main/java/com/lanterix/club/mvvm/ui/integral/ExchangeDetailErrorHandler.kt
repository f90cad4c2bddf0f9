/*
 * Handles a failed exchange detail request by passing the error to show() and then setting uiState
 * to LoadError.
 */
package com.lanterix.club.mvvm.ui.integral

import com.lanterix.club.mvvm.base.LoadState
import com.lanterix.club.request.show

import kotlinx.coroutines.flow.FlowCollector

class ExchangeDetailErrorHandler(
    private val model: IntegralModel
) {
    suspend fun handle(collector: FlowCollector<*>, cause: Throwable) {
        cause.show()
        model.uiState.value = LoadState.LoadError
    }
}
