/*
 * Fetches the home-screen data over HTTP and hands each result to the screen through one LiveData
 * field per kind of data. Every loader runs inside launchRequest and sends a form POST through
 * RxHttp. The wrapped response is parsed into the entity type named by typeOf<T>().javaType, and
 * that call is the experimental stdlib API that the opt-in at the top allows. On success the
 * loader posts the data to its field, and some loaders also set uiState to LoadComplete. On
 * failure each loader either passes the error to handleError or calls show() on it, then sets
 * uiState to LoadError.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.lanterix.club.mvvm.ui.home

import androidx.lifecycle.MutableLiveData
import com.lanterix.club.mvvm.base.BaseViewModel
import com.lanterix.club.mvvm.base.LoadState
import com.lanterix.club.mvvm.entity.BannerEntity
import com.lanterix.club.mvvm.entity.HomepageEntity
import com.lanterix.club.mvvm.entity.InDetailEntity
import com.lanterix.club.mvvm.entity.NavigationEntity
import com.lanterix.club.mvvm.entity.SignEntity
import com.lanterix.club.mvvm.entity.ThreadEntity
import com.lanterix.club.mvvm.ext.UserEntity
import com.lanterix.club.request.show
import rxhttp.wrapper.param.RxHttp
import kotlinx.coroutines.flow.catch
import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.toFlow
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 首页ViewModel
 */
class HomeModel : BaseViewModel() {

    val navigationList = MutableLiveData<List<NavigationEntity>>()
    val banners = MutableLiveData<List<BannerEntity>>()
    /**
     * This field is shared by loadCategoryThreads, loadThreadList, loadTopicThreads and
     * loadTopicThreadList. Whichever of them delivers last decides what observers see. postValue
     * hands its value to the main thread later, so when two values are posted before delivery,
     * only the later one reaches observers.
     */
    val thread = MutableLiveData<ThreadEntity>()
    val sign = MutableLiveData<SignEntity>()
    val user = MutableLiveData<UserEntity>()
    val homepage = MutableLiveData<HomepageEntity>()
    val threadDetail = MutableLiveData<InDetailEntity>()

    /**
     * Loads banners for one category, with a connect timeout of 1000 set only on this request. On
     * success it posts the list but leaves uiState unchanged.
     */
    fun loadBanners(cate_id:String) = launchRequest {
        RxHttp.postForm("advert/list").connectTimeout(1000L)
            .add("cate_id", cate_id)
            .toFlow(BaseRxHttp.wrapResponseParser<List<BannerEntity>>(typeOf<List<BannerEntity>>().javaType))
            .catch { throwable->
                if (cate_id!="2"){
                    // When cate_id is anything other than "2", for example "1", the error goes
                    // through the shared handleError path.
                    handleError(throwable)
                }else{
                    // When cate_id is exactly "2", the error is only shown and handleError is
                    // skipped.
                    throwable.show()
                }
                // uiState becomes LoadError in both branches, whatever the category.
                uiState.value= LoadState.LoadError
            }
            .collect { data ->
                banners.postValue(data)
            }
    }

    /**
     * Asks the server for the sign status and posts the result to sign. Success does not touch
     * uiState, so only a failure changes it.
     */
    fun checkTodaySign() = launchRequest {
        RxHttp.postForm("sign/checkTodaySign")
            .toFlow(BaseRxHttp.wrapResponseParser<SignEntity>(typeOf<SignEntity>().javaType))
            .catch { throwable->
                handleError(throwable)
                uiState.value= LoadState.LoadError
            }
            .collect { data ->
                sign.postValue(data)

            }
    }

    /**
     * Loads one thread by id into threadDetail. This is one of the loaders that report errors with
     * show() alone and never reach handleError.
     */
    fun loadThreadDetail(thread_id:String) =  launchRequest {
        RxHttp.postForm("/post/getThread")
            .add("thread_id", thread_id)
            .toFlow(BaseRxHttp.wrapResponseParser<InDetailEntity>(typeOf<InDetailEntity>().javaType))
            .catch { throwable->
                throwable.show()
                uiState.value= LoadState.LoadError
            }
            .collect { data ->
                threadDetail.postValue(data)
                // uiState is set to LoadComplete straight after the post; by then the value may
                // not yet have reached observers.
                uiState.value= LoadState.LoadComplete
            }
    }

    /**
     * Loads the navigation entries into navigationList. On success uiState is left as it was.
     */
    fun loadNavigation() = launchRequest {
        RxHttp.postForm("navigation/list")
            .toFlow(BaseRxHttp.wrapResponseParser<List<NavigationEntity>>(typeOf<List<NavigationEntity>>().javaType))
            .catch { throwable->
                handleError(throwable)
                uiState.value= LoadState.LoadError
            }.collect { data ->
                navigationList.postValue(data)
            }
    }

    /**
     * 根据分类列表
     */
    fun loadCategoryThreads(
        page: Int,
        limit: Int,
        user_id: String,
        thread_id: String,
        thread_type: Int,
        category_id: String,
        category_sort_type: Int
    ) = launchRequest {
        // This call, loadThreadList, loadTopicThreads and loadTopicThreadList all use the same
        // endpoint. They differ only in which form fields they send. This one sends category_id
        // and category_sort_type and sends no type field.
        RxHttp.postForm("post/getThreadList")
            .add("page", page)
            .add("limit", limit)
            .add("user_id", user_id)
            .add("thread_id", thread_id)
            .add("thread_type", thread_type)
            .add("category_id", category_id)
            .add("category_sort_type", category_sort_type)
            .toFlow(BaseRxHttp.wrapResponseParser<ThreadEntity>(typeOf<ThreadEntity>().javaType))
            .catch { throwable->
                handleError(throwable)
                uiState.value= LoadState.LoadError
            }.collect { data ->
                thread.postValue(data)
                uiState.value= LoadState.LoadComplete
            }
    }

    /**
     * 根据类型列表
     */
    fun loadThreadList(
        page: Int,
        limit: Int,
        type: Int,
        user_id: String,
        thread_id: String,
        thread_type: Int,
    ) = launchRequest {
        // Sends type together with the paging and thread fields, and adds no category or topic
        // fields.
        RxHttp.postForm("post/getThreadList")
            .add("page", page)
            .add("limit", limit)
            .add("type", type)
            .add("user_id", user_id)
            .add("thread_id", thread_id)
            .add("thread_type", thread_type)
            .toFlow(BaseRxHttp.wrapResponseParser<ThreadEntity>(typeOf<ThreadEntity>().javaType))
            .catch { throwable->
                handleError(throwable)
                uiState.value= LoadState.LoadError
            }.collect { data ->
                thread.postValue(data)
                uiState.value= LoadState.LoadComplete
            }
    }

    /**
     * 根据专题列表
     */
    fun loadTopicThreads(
        page: Int,
        limit: Int,
        type: Int,
        user_id: String,
        thread_id: String,
        thread_type: Int,
        topic_id: String,
        topic_sort_type: Int
    ) = launchRequest {
        // Sends both type and the topic fields topic_id and topic_sort_type.
        RxHttp.postForm("post/getThreadList")
            .add("page", page)
            .add("limit", limit)
            .add("type", type)
            .add("user_id", user_id)
            .add("thread_id", thread_id)
            .add("thread_type", thread_type)
            .add("topic_id", topic_id)
            .add("topic_sort_type", topic_sort_type)
            .toFlow(BaseRxHttp.wrapResponseParser<ThreadEntity>(typeOf<ThreadEntity>().javaType))
            .catch { throwable->
                handleError(throwable)
                uiState.value= LoadState.LoadError
            }.collect { data ->
                thread.postValue(data)
                uiState.value= LoadState.LoadComplete
            }
    }

    /**
     * 根据专题列表
     */
    fun loadTopicThreadList(
        page: Int,
        limit: Int,
        user_id: String,
        thread_id: String,
        thread_type: Int,
        topic_id: String,
        topic_sort_type: Int
    ) = launchRequest {
        // Sends the topic fields without type; otherwise it matches loadTopicThreads.
        RxHttp.postForm("post/getThreadList")
            .add("page", page)
            .add("limit", limit)
            .add("user_id", user_id)
            .add("thread_id", thread_id)
            .add("thread_type", thread_type)
            .add("topic_id", topic_id)
            .add("topic_sort_type", topic_sort_type)
            .toFlow(BaseRxHttp.wrapResponseParser<ThreadEntity>(typeOf<ThreadEntity>().javaType))
            .catch { throwable->
                handleError(throwable)
                uiState.value= LoadState.LoadError
            }.collect { data ->
                thread.postValue(data)
                uiState.value= LoadState.LoadComplete
            }
    }

    /**
     * Loads the post info for user_id into user. Errors are shown without handleError, and success
     * sets LoadComplete.
     */
    fun loadUser(user_id: String) = launchRequest {
        RxHttp.postForm("/post/getUserPostInfo")
            .add("user_id", user_id)
            .toFlow(BaseRxHttp.wrapResponseParser<UserEntity>(typeOf<UserEntity>().javaType))
            .catch { throwable->
                throwable.show()
                uiState.value= LoadState.LoadError
            }
            .collect { data ->
                user.postValue(data)
                uiState.value= LoadState.LoadComplete
            }
    }

    /**
     * Loads one page of the user's thread summary into homepage, using the page and limit values
     * passed in. Errors are shown, and success sets LoadComplete.
     */
    fun loadHomepage(page: Int,limit: Int,user_id: String) = launchRequest {
        RxHttp.postForm("/post/getUserThreadSummary")
            .add("user_id", user_id)
            .add("page", page)
            .add("limit", limit)
            .toFlow(BaseRxHttp.wrapResponseParser<HomepageEntity>(typeOf<HomepageEntity>().javaType))
            .catch { throwable->
                throwable.show()
                uiState.value= LoadState.LoadError
            }
            .collect { data ->
                homepage.postValue(data)
                uiState.value= LoadState.LoadComplete
            }
    }


}
