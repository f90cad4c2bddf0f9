/*
 * Fetches a month's sign-in list and the sign index text through RxHttp flows inside
 * launchRequest. Results are posted to signList and indexText, while uiState moves from Loading to
 * LoadComplete or LoadError. Callers observe the LiveData fields, because these calls start the
 * requests and do not wait for them.
 */
package com.lanterix.club.mvvm.ui.sign

import androidx.lifecycle.MutableLiveData
import com.lanterix.club.mvvm.base.BaseViewModel
import com.lanterix.club.mvvm.base.LoadState
import com.lanterix.club.request.show
import rxhttp.toFlowString
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toFlowResponse

class SignModel : BaseViewModel(){
    val signList:MutableLiveData<List<String>> = MutableLiveData<List<String>>()
    val indexText:MutableLiveData<String> = MutableLiveData<String>()
    fun loadSignList(month:String): Job = launchRequest{
        uiState.value = LoadState.Loading
        RxHttp.get("sign/getSignList")
            .add("month",month)
            .toFlowResponse<List<String>>()
            .catch {
                // Only this request toasts its failure; loadIndex just marks LoadError.
                it.show()
                uiState.value = LoadState.LoadError
            }
            .collect {
                signList.postValue(it)
                uiState.value=LoadState.LoadComplete
            }
    }

    fun loadIndex(): MutableLiveData<String> {
        uiState.value = LoadState.Loading
        launchRequest {
            RxHttp.get("sign/index").toFlowString()
                .catch {
                    uiState.value = LoadState.LoadError
                }.collect {
                indexText.postValue(it)
                uiState.value=LoadState.LoadComplete
            }
        }

        // This is returned before the request completes, so observers receive the text later.
        return indexText
    }
}
