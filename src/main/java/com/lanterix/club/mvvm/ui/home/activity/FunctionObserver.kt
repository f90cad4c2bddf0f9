/*
 * A LiveData observer that passes each changed value to a wrapped lambda; it exposes that lambda
 * as its function delegate, so equality and hashing follow the lambda.
 */
package com.lanterix.club.mvvm.ui.home.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit):Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    /**
     * Hashing matches equals, so a set or map holds one observer per wrapped lambda.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(t: Any?) {
    function.invoke(t)
    }

}
