/*
 * Shared RxJava error consumer whose accept passes each Throwable to onError, which discards it;
 * BaseActivity hands it to its throttled click subscriptions.
 */
package com.lanterix.club.mvvm.base

import io.reactivex.rxjava3.functions.Consumer

// 忽略点击订阅中的异常
object IgnoreErrorConsumer : Consumer<Throwable>{
    
    @JvmStatic
    val instance: IgnoreErrorConsumer
        get() = this
    
    override fun accept(it: Throwable) {
        onError(it)
    }
    
    fun onError(it: Throwable) {
        // Errors are deliberately ignored.
    }
    
}
