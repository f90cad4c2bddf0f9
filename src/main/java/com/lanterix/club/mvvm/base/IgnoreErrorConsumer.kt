package com.lanterix.club.mvvm.base

import za.d_2

class IgnoreErrorConsumer : d_2<Throwable>{
    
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
