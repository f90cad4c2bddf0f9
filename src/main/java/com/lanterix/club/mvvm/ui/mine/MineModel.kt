/*
 * Fetches the data for the "mine" screen (draft box, logout result, circle list, followed users
 * and user info) and publishes each result into its own LiveData. Each request method hands
 * launchRequest a block that posts a form through RxHttp, turns the reply into a Flow parsed by
 * wrapResponseParser for the expected type, and collects it. A caught error goes to show (or to
 * handleError for user info) and sets uiState to LoadError. A received value is posted to the
 * matching LiveData and uiState becomes LoadComplete. All five requests write the one uiState, so
 * whichever finishes last sets the state the screen sees.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.lanterix.club.mvvm.ui.mine

import androidx.lifecycle.MutableLiveData
import com.lanterix.club.mvvm.base.BaseViewModel
import com.lanterix.club.mvvm.base.LoadState
import com.lanterix.club.mvvm.entity.CirclesDataX
import com.lanterix.club.mvvm.entity.DraftBoxEntity
import com.lanterix.club.mvvm.entity.UserFollowEntity
import com.lanterix.club.mvvm.entity.UserInfoEntity
import com.lanterix.club.request.show

import rxhttp.wrapper.param.RxHttp

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch

import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.toFlow

/**
 * 描述：Mine View Model
 */
class MineModel : BaseViewModel() {

    private val _userInfo = MutableLiveData<UserInfoEntity>()
    /**
     * The getter returns the backing object itself, so callers get the same MutableLiveData that
     * the request methods post into.
     */
    val userInfo: MutableLiveData<UserInfoEntity> get() = _userInfo

    private val _logoutResult = MutableLiveData<String>()
    val logoutResult: MutableLiveData<String> get() = _logoutResult

    private val _userFollow = MutableLiveData<UserFollowEntity>()
    val userFollow: MutableLiveData<UserFollowEntity> get() = _userFollow

    private val _circles = MutableLiveData<List<CirclesDataX>>()
    val circles: MutableLiveData<List<CirclesDataX>> get() = _circles

    private val _draftBox = MutableLiveData<DraftBoxEntity>()
    val draftBox: MutableLiveData<DraftBoxEntity> get() = _draftBox

    /**
     * Sends page and limit as form fields and returns the Job from launchRequest, which lets the
     * caller cancel the request.
     */
    fun loadDraftBox(page:Int, limit:Int): Job {
        return launchRequest {
            RxHttp.postForm("/post/getDraftBox")
                .add("page", page)
                .add("limit", limit)
                .toFlow(BaseRxHttp.wrapResponseParser<DraftBoxEntity>(typeOf<DraftBoxEntity>().javaType))
                .catch {
                    show(it)
                    uiState.value = LoadState.LoadError
                }.collect {
                    // postValue hands the value to the main thread later, while uiState is set at
                    // once, so a uiState observer can see LoadComplete before draftBox holds the
                    // new page.
                    _draftBox.postValue(it as DraftBoxEntity)
                    uiState.value = LoadState.LoadComplete
                }
        }

    }

    /**
     * Unlike the other requests, this sets Loading before it starts and returns the result
     * LiveData instead of the Job. The value arrives later, so callers observe it rather than read
     * it.
     */
    fun logout(): MutableLiveData<String> {
        uiState.value = LoadState.Loading
        launchRequest {
            RxHttp.postForm("user/logout")
                .toFlow(BaseRxHttp.wrapResponseParser<String>(typeOf<String>().javaType))
                .catch {
                    show(it)
                    uiState.value = LoadState.LoadError
                }
                .collect {
                    _logoutResult.postValue(it as String)
                    uiState.value = LoadState.LoadComplete
                }
        }
        return _logoutResult
    }

    /**   读取圈子列表
     * */
    fun getUserCircles(): Job {
        return launchRequest {
            // typeOf keeps the element type, so the full List<CirclesDataX> type is passed on
            // rather than a raw List; javaType is why the file opts into ExperimentalStdlibApi.
            RxHttp.postForm("/post/getUserCricles")
                .toFlow(BaseRxHttp.wrapResponseParser<List<CirclesDataX>>(typeOf<List<CirclesDataX>>().javaType))
                .catch {
                    show(it)
                    uiState.value = LoadState.LoadError
                }.collect {
                    _circles.postValue(it as List<CirclesDataX>)
                    uiState.value = LoadState.LoadComplete
                }
        }
    }

    /**
     * All four arguments go out as form fields, with userId sent under the key user_id.
     */
    fun loadUserFollow(page:Int, limit:Int, type:Int, userId:String): Job {
        return launchRequest {
            RxHttp.postForm("/post/getUserFollow")
                .add("page", page)
                .add("limit", limit)
                .add("type", type)
                .add("user_id", userId)
                .toFlow(BaseRxHttp.wrapResponseParser<UserFollowEntity>(typeOf<UserFollowEntity>().javaType))
                .catch {
                    show(it)
                    uiState.value = LoadState.LoadError
                }
                .collect {
                    _userFollow.postValue(it as UserFollowEntity)
                    uiState.value = LoadState.LoadComplete
                }
        }
    }


    fun loadUserInfo(): Job {
        return launchRequest {
            RxHttp.postForm("user/info")
                .toFlow(BaseRxHttp.wrapResponseParser<UserInfoEntity>(typeOf<UserInfoEntity>().javaType))
                .catch {
                    // This is the only request here whose errors go to handleError instead of
                    // show.
                    handleError(it)
                    uiState.value = LoadState.LoadError
                }.collect {
                    _userInfo.postValue(it as UserInfoEntity)
                    uiState.value = LoadState.LoadComplete
                }
        }

    }

}
