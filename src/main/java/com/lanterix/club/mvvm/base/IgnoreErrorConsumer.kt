package com.lanterix.club.mvvm.base

import io.reactivex.rxjava3.functions.Consumer

class IgnoreErrorConsumer : Consumer<Throwable>{
    
    companion object{
        @JvmStatic
        val instance by lazy { IgnoreErrorConsumer() }
    }
    
    /**
     * Every Throwable is dropped, so streams using this consumer never report errors.
     */
    override fun accept(it: Throwable) {
        onError(it)
    }
    
    fun onError(it: Throwable) {
        // Errors are deliberately ignored.
    }
    
}
