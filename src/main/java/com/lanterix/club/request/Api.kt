package com.lanterix.club.request

import kotlinx.coroutines.flow.Flow
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toFlowResponse

/**
 * Request builder of the posting screens: get sends its parameters in the query, post sends them
 * as a JSON body (lists stay lists).
 */
object Api {
    @JvmStatic
    fun get(path: String): ApiRequest = ApiRequest(path, false)

    @JvmStatic
    fun post(path: String): ApiRequest = ApiRequest(path, true)
}

class ApiRequest(val path: String, val isPost: Boolean) {
    val params = LinkedHashMap<String, Any?>()

    fun addParam(key: String, value: Any?): ApiRequest {
        params[key] = value
        return this
    }
}

/** Sends the request and reads the data of the app's {code, msg, data} reply as T. */
inline fun <reified T> ApiRequest.request(): Flow<T> {
    if (isPost) {
        val rxHttp = RxHttp.postJson(path)
        params.forEach { (key, value) -> rxHttp.add(key, value) }
        return rxHttp.toFlowResponse<T>()
    }
    val rxHttp = RxHttp.get(path)
    params.forEach { (key, value) -> rxHttp.add(key, value) }
    return rxHttp.toFlowResponse<T>()
}
