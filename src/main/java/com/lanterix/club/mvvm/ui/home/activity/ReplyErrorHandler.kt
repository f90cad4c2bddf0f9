/*
 * A failed reply request is handled in two steps: show receives the throwable first, and then the
 * listener's onError is called.
 */
package com.lanterix.club.mvvm.ui.home.activity

import com.lanterix.club.mvvm.entity.SecondList
import com.lanterix.club.request.show
import kotlinx.coroutines.flow.FlowCollector

internal class ReplyErrorHandler(private val listener: im_actions.ErrorListener<*>) {

    suspend operator fun invoke(collector: FlowCollector<SecondList>, throwable: Throwable) {
        show(throwable)
        listener.onError()
    }
}
