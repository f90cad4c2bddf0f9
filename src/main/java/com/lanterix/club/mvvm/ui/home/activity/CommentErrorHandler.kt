/*
 * Acts as a Flow catch operator: it shows the caught throwable with show, then calls the
 * listener's onError and emits nothing.
 */
package com.lanterix.club.mvvm.ui.home.activity

import com.lanterix.club.request.show
import kotlinx.coroutines.flow.FlowCollector
import im_actions.ErrorListener

class CommentErrorHandler(private val listener: ErrorListener<*>):suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, t: Throwable) {
        show(t)
        listener.onError()
    }
}
