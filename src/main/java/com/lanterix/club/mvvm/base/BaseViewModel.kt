/*
 * Base ViewModel that exposes a LoadState flow for fragments to collect and a general LiveData. It
 * also has helpers that launch work in viewModelScope and report errors.
 */
package com.lanterix.club.mvvm.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanterix.club.request.show
import com.lanterix.club.utils.VooUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel(), LifecycleObserver {

    /**
     * Starts at LoadDefault, which the fragment collector ignores.
     */
    private val uiStateFlow: MutableStateFlow<LoadState> =MutableStateFlow(LoadState.LoadDefault)

    val uiState: MutableStateFlow<LoadState>
        get() = uiStateFlow
     val liveData: MutableLiveData<Any> = MutableLiveData<Any>()
    // 启动协程的函数
    fun launchRequest(block: suspend CoroutineScope.() -> Unit):Job {
      // Cancelled when the ViewModel is cleared; the returned Job also lets callers cancel early.
      return  viewModelScope.launch {
           block()
       }
    }
    // 处理错误
    fun handleError(throwable: Throwable) {
        // Errors reach show only while VooUtils.isLogin() is true; otherwise they are dropped.
        if (VooUtils.isLogin()) {
            show(throwable)
        }
    }
}
