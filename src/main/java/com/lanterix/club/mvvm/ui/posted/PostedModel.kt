/*
 * Backs a post-composing screen by fetching categories, followed users, topics and nearby places,
 * and by submitting a post. Every method follows one pattern: launchRequest runs a block that
 * builds a request with Api, turns it into a Flow with request<T>(), and collects it. A successful
 * item is posted to that method's own LiveData and sets uiState to LoadComplete. A failure reaches
 * catch, which passes the error to show and sets LoadError. All methods share the single uiState,
 * so overlapping calls overwrite each other's status.
 */
package com.lanterix.club.mvvm.ui.posted

import androidx.lifecycle.MutableLiveData
import com.lanterix.club.mvvm.base.BaseViewModel
import com.lanterix.club.mvvm.base.LoadState
import com.lanterix.club.mvvm.entity.CategoryListEntity
import com.lanterix.club.mvvm.entity.FriendEntity
import com.lanterix.club.mvvm.entity.ImgRatio
import com.lanterix.club.mvvm.entity.LongitudeEntity
import com.lanterix.club.mvvm.entity.TagListEntity
import com.lanterix.club.request.Api
import com.lanterix.club.request.request
import com.lanterix.club.request.show
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch

class PostedModel : BaseViewModel() {
    /**
     * Each LiveData holds only the latest response of its request; a new call replaces the
     * previous value rather than appending pages.
     */
    val threadAddResult = MutableLiveData<String>()
    val categoryList= MutableLiveData<List<CategoryListEntity>>()
    val topicList= MutableLiveData<TagListEntity>()
    val friendList= MutableLiveData<FriendEntity>()
    val locationResult= MutableLiveData<LongitudeEntity>()

    /**
     * Returns the Job from launchRequest so the caller can cancel or await the fetch.
     */
    fun loadCategories(): Job {
        return launchRequest {
            uiState.value = LoadState.Loading
            // Because catch sits before collect, it only sees errors raised while producing the
            // response, and it ends the flow so collect receives nothing.
            Api.get("/post/getCategoryList").request<List<CategoryListEntity>>().catch {
                show(it)
                uiState.value = LoadState.LoadError
            }.collect {
                categoryList.postValue(it)
                uiState.value = LoadState.LoadComplete
            }
        }
    }

    /**
     * Sends page, limit and keyword as parameters; paging is left entirely to the caller's choice
     * of page and limit.
     */
    fun searchFriends(page:Int,limit:Int,keyword:String): Job {
        return launchRequest {
            uiState.value = LoadState.Loading
            Api.get("/user/myFollowList")
                .addParam("page",page)
                .addParam("limit",limit)
                .addParam("keyword",keyword).request<FriendEntity>().catch {
                show(it)
                uiState.value = LoadState.LoadError
            }.collect {
                friendList.postValue(it)
                uiState.value = LoadState.LoadComplete
            }
        }
    }

    /**
     * Unlike the other methods, it never sets Loading, so uiState keeps its previous value until
     * this request completes or fails.
     */
    fun searchNearby(lat:Double,lng:Double,keyword: String,next_page_token:String): Job {
        return launchRequest {
            Api.get("/post/nearbySearch")
                .addParam("lat",lat)
                .addParam("lng",lng)
                .addParam("keyword",keyword)
                .addParam("next_page_token",next_page_token)
                .request<LongitudeEntity>().catch {
                    show(it)
                    uiState.value = LoadState.LoadError
                }.collect {
                    locationResult.postValue(it)
                    uiState.value = LoadState.LoadComplete
                }
        }
    }

    fun addThread(
        thread_id:String,
        message:String,
        topic_ids:List<String>,
        category_id: String,
        location_name:String,
        type: Int,
        images:List<ImgRatio>,
        mentions:List<String>,
        status:Int
    ):MutableLiveData<String>{
        // The Job is discarded, so this submission cannot be cancelled through the return value.
        launchRequest {
            uiState.value = LoadState.Loading
            Api.post("post/addThread")
                .addParam("thread_id",thread_id)
                .addParam("message",message)
                .addParam("topic_ids",topic_ids)
                .addParam("category_id",category_id)
                .addParam("location_name",location_name)
                .addParam("type",type)
                .addParam("images",images)
                .addParam("mentions",mentions)
                .addParam("status",status)
                .request<String>().catch {
                    show(it)
                    uiState.value = LoadState.LoadError
                }.collect {
                    threadAddResult.postValue(it)
                    uiState.value = LoadState.LoadComplete
                }
        }
        // Returns the shared threadAddResult right away, before the request finishes; callers
        // observe it to receive the response later.
        return threadAddResult
    }

    /**
     * Follows the same Loading, LoadComplete or LoadError sequence as loadCategories, publishing
     * into topicList.
     */
    fun loadTopics(page:Int,limit:Int,keyword:String): Job {
        return launchRequest {
            uiState.value = LoadState.Loading
            Api.get("/post/getTopicList")
                .addParam("page",page)
                .addParam("limit",limit)
                .addParam("keyword",keyword)
                .request<TagListEntity>().catch {
                    show(it)
                    uiState.value = LoadState.LoadError
            }.collect {
                    topicList.postValue(it)
                    uiState.value = LoadState.LoadComplete
                }
        }
    }

}
