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
import dd.e
import kotlinx.coroutines.flow.catch
import ld.c.a_4
import ld.r_2
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 首页ViewModel
 */
class HomeModel : BaseViewModel() {

    /**
     * Each list result is published with postValue, so observers get it on a later main-thread
     * pass and not in the same step as the uiState change made next to it.
     */
    val navigationList = MutableLiveData<List<NavigationEntity>>()
    val banners = MutableLiveData<List<BannerEntity>>()
    /**
     * Four loaders post into this one LiveData, so if their requests overlap, whichever response
     * arrives last is what observers keep.
     */
    val thread = MutableLiveData<ThreadEntity>()
    val sign = MutableLiveData<SignEntity>()
    val user = MutableLiveData<UserEntity>()
    val homepage = MutableLiveData<HomepageEntity>()
    val threadDetail = MutableLiveData<InDetailEntity>()

    fun loadBanners(cate_id:String) = launchRequest {
        r_2.j.c("advert/list").n(1000L)
            .A("cate_id", cate_id)
            .e(a_4.a(typeOf<List<BannerEntity>>().javaType))
            .catch { throwable->
                if (cate_id!="2"){
                    // Only category "2" skips handleError and just shows the throwable; every
                    // other category goes through handleError.
                    handleError(throwable)
                }else{
                    throwable.show()
                }
                // uiState is written with value, which LiveData only allows on the main thread, so
                // the catch and collect blocks must run there. This method sets no LoadComplete on
                // success.
                uiState.value= LoadState.LoadError
            }
            .collect { data ->
                banners.postValue(data)
            }
    }

    /**
     * Success only posts the sign data; uiState changes here only on failure.
     */
    fun checkTodaySign() = launchRequest {
        r_2.j.c("sign/checkTodaySign")
            .e(a_4.a(typeOf<SignEntity>().javaType))
            .catch { throwable->
                handleError(throwable)
                uiState.value= LoadState.LoadError
            }
            .collect { data ->
                sign.postValue(data)

            }
    }

    fun loadThreadDetail(thread_id:String) =  launchRequest {
        // Failures are shown directly instead of going through handleError.
        r_2.j.c("/post/getThread")
            .A("thread_id", thread_id)
            .e(a_4.a(typeOf<InDetailEntity>().javaType))
            .catch { throwable->
                throwable.show()
                uiState.value= LoadState.LoadError
            }
            .collect { data ->
                threadDetail.postValue(data)
                // uiState is set at once but threadDetail is posted, so an observer can see
                // LoadComplete before the new detail arrives.
                uiState.value= LoadState.LoadComplete
            }
    }

    /**
     * Like loadBanners, success leaves uiState untouched.
     */
    fun loadNavigation() = launchRequest {
        r_2.j.c("navigation/list")
            .e(a_4.a(typeOf<List<NavigationEntity>>().javaType))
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
        // loadCategoryThreads, loadThreadList, loadTopicThreads and loadTopicThreadList all call
        // this path. They differ only in the parameters they send: category filters omit "type",
        // and topic filters add topic_id and topic_sort_type.
        r_2.j.c("post/getThreadList")
            .A("page", page)
            .A("limit", limit)
            .A("user_id", user_id)
            .A("thread_id", thread_id)
            .A("thread_type", thread_type)
            .A("category_id", category_id)
            .A("category_sort_type", category_sort_type)
            .e(a_4.a(typeOf<ThreadEntity>().javaType))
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
        r_2.j.c("post/getThreadList")
            .A("page", page)
            .A("limit", limit)
            .A("type", type)
            .A("user_id", user_id)
            .A("thread_id", thread_id)
            .A("thread_type", thread_type)
            .e(a_4.a(typeOf<ThreadEntity>().javaType))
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
        r_2.j.c("post/getThreadList")
            .A("page", page)
            .A("limit", limit)
            .A("type", type)
            .A("user_id", user_id)
            .A("thread_id", thread_id)
            .A("thread_type", thread_type)
            .A("topic_id", topic_id)
            .A("topic_sort_type", topic_sort_type)
            .e(a_4.a(typeOf<ThreadEntity>().javaType))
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
        r_2.j.c("post/getThreadList")
            .A("page", page)
            .A("limit", limit)
            .A("user_id", user_id)
            .A("thread_id", thread_id)
            .A("thread_type", thread_type)
            .A("topic_id", topic_id)
            .A("topic_sort_type", topic_sort_type)
            .e(a_4.a(typeOf<ThreadEntity>().javaType))
            .catch { throwable->
                handleError(throwable)
                uiState.value= LoadState.LoadError
            }.collect { data ->
                thread.postValue(data)
                uiState.value= LoadState.LoadComplete
            }
    }

    fun loadUser(user_id: String) = launchRequest {
        // Failures are shown without handleError, matching loadThreadDetail and loadHomepage.
        r_2.j.c("/post/getUserPostInfo")
            .A("user_id", user_id)
            .e(a_4.a(typeOf<UserEntity>().javaType))
            .catch { throwable->
                throwable.show()
                uiState.value= LoadState.LoadError
            }
            .collect { data ->
                user.postValue(data)
                uiState.value= LoadState.LoadComplete
            }
    }

    fun loadHomepage(page: Int,limit: Int,user_id: String) = launchRequest {
        r_2.j.c("/post/getUserThreadSummary")
            .A("user_id", user_id)
            .A("page", page)
            .A("limit", limit)
            .e(a_4.a(typeOf<HomepageEntity>().javaType))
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
