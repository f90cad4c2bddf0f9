package com.lanterix.club.mvvm.base

import za.d_2

// 忽略点击订阅中的异常
object IgnoreErrorConsumer :d_2<Throwable> {
    /**
     * Every throwable passed here is discarded, with no logging or rethrow.
     */
    override fun accept(throwable: Throwable) {

    }
}
