package com.lanterix.club.mvvm.base

import io.reactivex.rxjava3.functions.Consumer

// 忽略点击订阅中的异常
object IgnoreErrorConsumer :Consumer<Throwable> {
    /**
     * Every throwable passed here is discarded, with no logging or rethrow.
     */
    override fun accept(throwable: Throwable) {

    }
}
