/*
 * Turns request failures into an error code and a localized message, and shows that message as an
 * error toast through Throwable.show, then getErrorMsg, then String.show. Host-lookup and
 * connection failures also post a NetworkError event on LiveEventBus as a side effect of building
 * the message.
 */
package com.lanterix.club.request

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.JsonSyntaxException
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lanterix.club.R
import com.lanterix.club.utils.ToastUtil
import com.lanterix.club.utils.VooUtils
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.exception.ParseException
import kotlinx.coroutines.TimeoutCancellationException

/**
 * A non-numeric code in ParseException, or any other throwable, gives -1.
 */
fun Throwable.getErrorCode():Int = if(this is HttpStatusCodeException){
        // Example: HTTP status 404 gives 404, and a ParseException thrown by ResponseParser for
        // code 2001 carries "2001" and gives 2001 back.
        statusCode }else if(this is ParseException){errorCode.toIntOrNull() ?: -1}else{-1}

fun Throwable.getErrorMsg(): String {
    return when (this) {
        is UnknownHostException ->{
            // The event is posted before the message is chosen. With no network connection the
            // offline text is returned, otherwise the request-error text.
            requestError("NetworkError","NetworkError")
            //网络未连接提示
            if (!NetworkUtils.isConnected()) VooUtils.getStr(R.string.mobile_not_net) else VooUtils.getStr(R.string.user_func_req_error_net)
        }
        is SocketTimeoutException, is TimeoutException, is TimeoutCancellationException -> VooUtils.getStr(R.string.connect_timeout)
        is ConnectException ->{
                requestError("NetworkError","NetworkError")
            VooUtils.getStr(R.string.connect_error)}
        is HttpStatusCodeException ->
            //Http请求异常
            "${VooUtils.getStr(R.string.user_func_req_error)}$message"
        is JsonSyntaxException ->
         VooUtils.getStr(R.string.user_func_server_req_data_error)
        is ParseException ->
         message?:errorCode
        else -> message?:this.toString()
    }
}
private fun requestError(key:String,message: String){
    LiveEventBus.get<String>(key).post(message)
}
 fun Throwable.show() {
    //统一处理请求错误异常提示
    val msg = getErrorMsg()
    msg.show()
}
/**
 * Renamed for the JVM because Throwable.show compiles to the same static show(Throwable)
 * signature.
 */
@JvmName("showError")
fun show(throwable: Throwable) = throwable.show()
fun String.show() {
    ToastUtil.showError(this)
}
