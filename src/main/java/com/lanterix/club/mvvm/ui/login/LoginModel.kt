/*
 * Sends login, verification-code, registration and password-reset form posts, and hands each
 * result to the screen through its own LiveData. Every request method takes the same path: it sets
 * the shared uiState to Loading, posts the form, and reads the response as a Flow of the result
 * type. The method then ends in LoadError or LoadComplete. Result LiveData fields are written only
 * on success. All five requests share one uiState, so overlapping calls overwrite each other's
 * state.
 */
package com.lanterix.club.mvvm.ui.login

import androidx.lifecycle.MutableLiveData
import com.lanterix.club.mvvm.base.BaseViewModel
import com.lanterix.club.mvvm.base.LoadState
import com.lanterix.club.mvvm.entity.LoginEntity
import com.lanterix.club.request.show
import rxhttp.toFlow
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.BaseRxHttp
import kotlinx.coroutines.flow.catch
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * typeOf(...).javaType, which builds every response parser, is an experimental stdlib API and
 * needs this opt-in.
 */
@OptIn(ExperimentalStdlibApi::class)
class LoginModel : BaseViewModel() {

    // 手机号/密码登录
    val passwordLoginLiveData = MutableLiveData<LoginEntity>()

    // 获取验证码
    val sendVerifyCodeLiveData = MutableLiveData<String>()

    // 检查验证码
    val verifyLoginLiveData =  MutableLiveData<LoginEntity>()

    // 注册
    val registerLiveData =  MutableLiveData<String>()

    // 重置密码
    val resetPasswordLiveData =  MutableLiveData<String>()


    fun checkVerifyCode(mobile:String, code:String, scene:Int) = launchRequest {
        uiState.value = LoadState.Loading
        // The parser gets the Java Type of LoginEntity so the body is read into that class.
        RxHttp.postForm("/user/checkVerifyCode")
            .add("mobile", mobile)
            .add("code", code)
            .add("scene", scene)
            .toFlow(BaseRxHttp.wrapResponseParser<LoginEntity>(typeOf<LoginEntity>().javaType))
            .catch {
                // catch only sees failures from the request and parsing upstream, and an exception
                // thrown inside collect is not handled here.
                it.show()
                uiState.value = LoadState.LoadError
            }.collect {
                // postValue hands the value to the main thread later, so observers can see
                // LoadComplete before this value arrives.
                verifyLoginLiveData.postValue(it)
                uiState.value = LoadState.LoadComplete
            }
    }

    /**
     * A successful send yields a String, not a LoginEntity.
     */
    fun sendVerifyCode(mobile:String, scene:Int) = launchRequest {
        uiState.value = LoadState.Loading
        RxHttp.postForm("/user/sendVerifyCode")
            .add("mobile", mobile)
            .add("scene", scene)
            .toFlow(BaseRxHttp.wrapResponseParser<String>(typeOf<String>().javaType))
            .catch {
                it.show()
                uiState.value = LoadState.LoadError
            }.collect {
                sendVerifyCodeLiveData.postValue(it)
                uiState.value = LoadState.LoadComplete
            }
    }

    /**
     * mobile and password may be null here and are added without a check.
     */
    fun loginWithPassword(mobile:String?, password:String?)= launchRequest{
        uiState.value = LoadState.Loading
        RxHttp.postForm("user/login")
            .add("mobile", mobile)
            .add("password", password)
            .toFlow(BaseRxHttp.wrapResponseParser<LoginEntity>(typeOf<LoginEntity>().javaType))
            .catch {
                it.show()
                uiState.value = LoadState.LoadError
            }.collect {
                passwordLoginLiveData.postValue(it)
                uiState.value = LoadState.LoadComplete
            }
    }



    /**
     * Both password and confirm_password go to the server, and no match check happens here.
     */
    fun register(mobile:String, code:String, password:String, confirm_password:String)= launchRequest{
        uiState.value = LoadState.Loading
        RxHttp.postForm("/user/register")
            .add("mobile", mobile)
            .add("code", code)
            .add("password", password)
            .add("confirm_password", confirm_password)
            .toFlow(BaseRxHttp.wrapResponseParser<String>(typeOf<String>().javaType))
            .catch {
                it.show()
                uiState.value = LoadState.LoadError
            }.collect {
                registerLiveData.postValue(it)
                uiState.value = LoadState.LoadComplete
            }
    }

    /**
     * This sends the same form fields as register, to the reset endpoint.
     */
    fun resetPassword(mobile:String, code:String, password:String, confirm_password:String) = launchRequest {
        uiState.value = LoadState.Loading
        RxHttp.postForm("/user/resetPassword")
            .add("mobile", mobile)
            .add("code", code)
            .add("password", password)
            .add("confirm_password", confirm_password)
            .toFlow(BaseRxHttp.wrapResponseParser<String>(typeOf<String>().javaType))
            .catch {
                it.show()
                uiState.value = LoadState.LoadError
            }.collect {
                resetPasswordLiveData.postValue(it)
                uiState.value = LoadState.LoadComplete
            }
    }

}
