/*
 * A view model that fetches discovery, circle and topic data from the server and exposes each
 * result as LiveData for the screen to observe. Every load function runs inside launchRequest and
 * posts a form to one server path. On success it posts the reply to its LiveData and sets uiState
 * to LoadComplete. On failure it shows the error and sets LoadError. loadCircleThreads and
 * loadTopicThreads both publish into threads, so observers get whichever reply arrived last. The
 * suspend functions at the end hand off to shared extension helpers for likes, follows and view
 * counts.
 */
package com.lanterix.club.mvvm.ui.discovery

import androidx.lifecycle.MutableLiveData
import com.lanterix.club.mvvm.base.BaseViewModel
import com.lanterix.club.mvvm.base.LoadState.LoadComplete
import com.lanterix.club.mvvm.base.LoadState.LoadError
import com.lanterix.club.mvvm.entity.CircleDeInfoEntity
import com.lanterix.club.mvvm.entity.DiscoverEntity
import com.lanterix.club.mvvm.entity.DiscoveryListEntity
import com.lanterix.club.mvvm.entity.HotTopEntity
import com.lanterix.club.mvvm.entity.ThreadEntity
import com.lanterix.club.mvvm.entity.TopicsEntity
import com.lanterix.club.mvvm.ext.cancelFollowUser
import com.lanterix.club.mvvm.ext.cancelLike
import com.lanterix.club.mvvm.ext.followUser
import com.lanterix.club.mvvm.ext.glancePostNum
import com.lanterix.club.mvvm.ext.supLike
import com.lanterix.club.request.show
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import rxhttp.toFlow
import rxhttp.toFlowString
import rxhttp.wrapper.param.RxHttp

class DiscoveryModel : BaseViewModel() {
    //发现服务器回执数据
    val discover = MutableLiveData<DiscoverEntity>()

    //列表服务器回执数据
    val discoverList= MutableLiveData<DiscoveryListEntity>()

    //分类搜索
    val keyword= MutableLiveData<String>()

    //圈子信息页服务器回执数据
    val circleInfo= MutableLiveData<CircleDeInfoEntity>()

    //圈子信息流服务器回执数据
    val threads= MutableLiveData<ThreadEntity>()

    //帖子详情的话题
    val topic= MutableLiveData<TopicsEntity>()

    //热门话题
    val hotTopics= MutableLiveData<HotTopEntity>()

    //圈子详情
    fun loadCircleInfo(categoryId:String): Job {
        // The returned Job lets the caller cancel the request. Because catch sits before collect,
        // it handles failures from sending the form or decoding the reply; an exception thrown
        // inside the collect block is not caught by it.
        return launchRequest {
            RxHttp.postForm("/post/getCircleInfo")
                .add("category_id",categoryId)
                .toFlow<CircleDeInfoEntity>()
                .catch {
                    show(it)
                    uiState.value =  LoadError
                }
                .collect {
                    // postValue hands the value to the main thread later, so it can be called from
                    // whatever thread the collector runs on.
                    circleInfo.postValue(it)
                    uiState.value =  LoadComplete
                }
        }
    }

    //圈子帖子流
    fun loadCircleThreads(page:Int,limit:Int,categoryId:String,categorySortType:Int): Job {
        return launchRequest {
            // Paging arguments are not checked here and go to the server unchanged, so page 2 with
            // limit 10 is sent as page=2 and limit=10.
            RxHttp.postForm("/post/getCircleThreadList")
                .add("page",page)
                .add("limit",limit)
                .add("category_id",categoryId)
                .add("category_sort_type",categorySortType)
                .toFlow<ThreadEntity>()
                .catch {
                    show(it)
                    uiState.value =  LoadError
                }
                .collect {
                    // Shares threads with loadTopicThreads, so an observer cannot tell which of
                    // the two requests produced a given value.
                    threads.postValue(it)
                    uiState.value =  LoadComplete
                }
        }
    }

    //发现页数据
    fun loadDiscover(): Job {
        return launchRequest {
            RxHttp.postForm("/post/discover")
                .toFlow<DiscoverEntity>()
                .catch {
                    show(it)
                    uiState.value =  LoadError
                }
                .collect {
                    discover.postValue(it)
                    uiState.value =  LoadComplete
                }
        }
    }

    //圈子流列表
    fun loadDiscoverList(page:Int,limit:Int): Job {
        return launchRequest {
            RxHttp.postForm("/post/discoverThread")
                .add("page",page)
                .add("limit",limit)
                .toFlow<DiscoveryListEntity>()
                .catch {
                    show(it)
                    uiState.value =  LoadError
                }
                .collect {
                    discoverList.postValue(it)
                    uiState.value =  LoadComplete
                }
        }
    }

    //话题详情
    fun findTopic(topicId:String): Job {
        return launchRequest {
            RxHttp.postForm("/post/findTopic")
                .add("topic_id",topicId)
                .toFlow<TopicsEntity>()
                .catch {
                    show(it)
                    uiState.value =  LoadError
                }
                .collect {
                    topic.postValue(it)
                    uiState.value =  LoadComplete
                }
        }
    }

    //热门话题
    fun loadHotTopics(page:Int,limit:Int): Job {
        return launchRequest {
            RxHttp.postForm("/post/getTopicList")
                .add("page",page)
                .add("limit",limit)
                .add("keyword","")
                .toFlow<HotTopEntity>()
                .catch {
                    show(it)
                    uiState.value =  LoadError
                }
                .collect {
                    hotTopics.postValue(it)
                    uiState.value =  LoadComplete
                }
        }
    }

    //分类搜索
    fun searchDiscover(page:Int,limit:Int,keyword:String,type:Int): Job {
        return launchRequest {
            RxHttp.postForm("/post/discoverSearch")
                .add("page",page)
                .add("limit",limit)
                .add("keyword",keyword)
                .add("type",type)
                .toFlowString()
                .catch {
                    show(it)
                    uiState.value =  LoadError
                }
                .collect {
                    // The qualifier selects the property, because the keyword parameter shadows
                    // it. The property receives the server's reply string, not the search term
                    // that was sent.
                    this@DiscoveryModel.keyword.postValue(it)
                    uiState.value =  LoadComplete
                }
        }
    }
    //帖子详情下的话题信息流
    fun loadTopicThreads(page:Int,limit:Int,topicId:String,topicSortType:Int): Job {
        return launchRequest {
            RxHttp.postForm("/post/getTopicThreadList")
                .add("page",page)
                .add("limit",limit)
                .add("topic_id",topicId)
                .add("topic_sort_type",topicSortType)
                .toFlow<ThreadEntity>()
                .catch {
                    show(it)
                    uiState.value =  LoadError
                }
                .collect {
                    threads.postValue(it)
                    uiState.value =  LoadComplete
                }
        }
    }

    //推荐(点赞)帖子
    suspend fun recommend(threadId: String) {
        // Passes an empty callback, so nothing here reacts to the result, and neither LiveData nor
        // uiState changes.
        supLike(threadId) { }
    }

    //取消推荐
    suspend fun cancelRecommend(threadId: String) {
        cancelLike(threadId) { }
    }

    //关注用户
    suspend fun follow(userId: String) {
        // Like the other action functions, this suspends instead of returning a Job, so the caller
        // chooses the coroutine scope and can wait for it to finish.
        followUser(userId) { }
    }

    //取消关注用户
    suspend fun cancelFollow(userId: String) {
        cancelFollowUser(userId) { }
    }

    //帖子浏览数
    suspend fun clickThread(threadId: String) {
        // Called without a callback, so the updated view count is not reflected in any LiveData
        // here.
        glancePostNum(threadId)
    }
}
