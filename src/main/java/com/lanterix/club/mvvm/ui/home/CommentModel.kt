/*
 * ViewModel for a post's detail screen that loads the post, its comments, the replies under a
 * comment and the users who liked a post or comment, and sends like and unlike requests. Each
 * method runs a GET inside launchRequest, turns the response into a Flow of the expected entity,
 * and on success posts the result to its own LiveData and sets uiState to LoadComplete. On failure
 * it shows the error and sets uiState to LoadError instead. Screens observe the LiveData returned
 * by the getters; the fetch methods only start requests and never return data directly.
 */
package com.lanterix.club.mvvm.ui.home

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.lanterix.club.mvvm.base.BaseViewModel
import com.lanterix.club.mvvm.base.LoadState
import com.lanterix.club.mvvm.entity.CommentListEntity
import com.lanterix.club.mvvm.entity.InDetailEntity
import com.lanterix.club.mvvm.entity.LikeListEntity
import com.lanterix.club.mvvm.entity.SecondEntity
import com.lanterix.club.request.show
import com.lanterix.club.view.LoadingImageView
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import rxhttp.toFlow
import rxhttp.wrapper.param.RxHttp

class CommentModel:BaseViewModel() {

    //帖子详情
    private var threadDetail: MutableLiveData<InDetailEntity> = MutableLiveData()
    //帖子评论/回复
    private var commentList: MutableLiveData<CommentListEntity> = MutableLiveData()
    //主评论回复
    private var postComments: MutableLiveData<SecondEntity> = MutableLiveData()
    //未使用
    private var extraResult: MutableLiveData<Any> = MutableLiveData()
    //点赞结果
    private var likeResult: MutableLiveData<String> = MutableLiveData()
    //取消点赞结果
    private var cancelLikeResult: MutableLiveData<String> = MutableLiveData()
    //点赞列表
    private var likeUsers: MutableLiveData<LikeListEntity> = MutableLiveData()

    //获取帖子详情
    fun getThreadDetail(): MutableLiveData<InDetailEntity> {
        // Each getter returns the same instance every time, so an observer attached once sees
        // every later result from the matching fetch method.
        return threadDetail
    }

    //获取帖子评论
    fun getCommentList(): MutableLiveData<CommentListEntity> {
        return commentList
    }

    //获取评论回复
    fun getPostComments(): MutableLiveData<SecondEntity> {
        return postComments
    }

    //获取点赞列表
    fun getLikeUsers(): MutableLiveData<LikeListEntity>{
        return likeUsers
    }

    //点赞
    fun getLikeResult():MutableLiveData<String>{
        return likeResult
    }

    //取消点赞
    fun getCancelLikeResult(): MutableLiveData<String> {
        return cancelLikeResult
    }

    /**
     * 根据thread_Id获取帖子详情
     * @param thread_id 帖子id
     * @param from_message 通知信息
     */
    fun fetchThread(thread_id: String, from_message: Int): Job = launchRequest {
        // The two arguments become query parameters of one GET request; the response is parsed
        // straight into InDetailEntity.
        RxHttp.get("/post/getThread")
            .add("thread_id", thread_id)
            .add("from_message", from_message)
            .toFlow<InDetailEntity>()
            .catch { throwable ->
                throwable.show()
                // When the flow fails, catch runs instead of collect, so threadDetail keeps its
                // previous value and only uiState changes.
                uiState.value = LoadState.LoadError
            }
            .collect {
                // postValue hands the value to the main thread for a later pass, so observers can
                // see the uiState change on the next line before threadDetail delivers the new
                // post.
                threadDetail.postValue(it)
                uiState.value = LoadState.LoadComplete
            }
    }

    /**
     * 根据threadId获取帖子的其他评论/回复
     * @param page 页数
     * @param limit 条数
     * @param thread_id 帖子id
     * @param from_message 通知信息
     * @param message_post_id 通知信息
     */
    fun fetchThreadPosts(
        page: Int,
        limit: Int,
        thread_id: String,
        from_message: Int,
        message_post_id: String
    ): Job = launchRequest {
        // Paging is left to the server: for example, page 2 with limit 10 sends page=2&limit=10
        // along with the post and message parameters, and the caller must track the page number
        // itself.
        RxHttp.get("/post/getThreadPost")
            .add("page", page)
            .add("limit", limit)
            .add("thread_id", thread_id)
            .add("from_message", from_message)
            .add("message_post_id", message_post_id)
            .toFlow<CommentListEntity>()
            .catch { throwable ->
                throwable.show()
                uiState.value = LoadState.LoadError
            }
            .collect {
                commentList.postValue(it)
                uiState.value = LoadState.LoadComplete
            }
    }

    /**
     * 获取评论回复列表
     * @param page 页数
     * @param limit 条数
     * @param post_id 回评主体的id
     * @param from_message 通知信息
     * @param message_comment_id 通知信息
     */
    fun fetchPostComments(
        page: Int,
        limit: Int,
        post_id: String,
        view: LoadingImageView?,
        from_message: Int,
        message_comment_id: String
    ): Job = launchRequest {
        RxHttp.get("/post/getPostComment")
            .add("page", page)
            .add("limit", limit)
            .add("post_id", post_id)
            .add("from_message", from_message)
            .add("message_comment_id", message_comment_id)
            .toFlow<SecondEntity>()
            .catch { throwable ->
                throwable.show()
                uiState.value = LoadState.LoadError
                // The optional loading view is hidden on both the error path and the success path;
                // a null view is skipped in either case.
                view?.visibility = View.GONE
            }.collect {
                postComments.postValue(it)
                uiState.value = LoadState.LoadComplete
                view?.visibility = View.GONE
            }
    }

    /**
     * 点赞
     * @param type 类型
     * @param id 被点赞的id
     */
    fun likeComment(type: Int, id: String): MutableLiveData<String> {
        // The Job from launchRequest is not kept, so the caller cannot cancel or await this
        // request.
        launchRequest {
            RxHttp.get("/post/likeComment")
                .add("type",type)
                .add("id", id)
                .toFlow<String>()
                .catch { throwable ->
                    throwable.show()
                    uiState.value = LoadState.LoadError
                }
                .collect {
                    likeResult.postValue(it)
                    uiState.value = LoadState.LoadComplete
                }
        }
        // This returns before the request finishes, and it is the same object getLikeResult gives
        // out, so the value seen right away is the one from an earlier like.
        return likeResult
    }

    /**
     * Sends an unlike for the given type and id in the same way as likeComment, and returns
     * cancelLikeResult before the response arrives.
     */
    fun cancelLikeComment(type: Int, id: String): MutableLiveData<String> {
        launchRequest {
            RxHttp.get("/post/cancelLikeComment")
                .add("type",type)
                .add("id", id)
                .toFlow<String>()
                .catch { throwable ->
                    throwable.show()
                    uiState.value = LoadState.LoadError
                }
                .collect {
                    cancelLikeResult.postValue(it)
                    uiState.value = LoadState.LoadComplete
                }
        }
        return cancelLikeResult
    }

    /**
     * 获取评论点赞的用户列表
     * @param page  页数
     * @param limit  条数
     * @param id 评论id
     * @param type 评论类型
     */
    fun fetchCommentLikeUsers(page: Int, limit: Int, id: String, type: Int): Job = launchRequest {
        RxHttp.get("/post/getCommentLikeUser")
            .add("page", page)
            .add("limit", limit)
            .add("id", id)
            .add("type", type)
            .toFlow<LikeListEntity>()
            .catch { throwable ->
                throwable.show()
                uiState.value = LoadState.LoadError
            }.collect {
                // likeUsers also receives thread like lists from fetchThreadLikeUsers, so an
                // observer cannot tell which list it got; when both requests run, whichever
                // finishes last is what stays in likeUsers.
                likeUsers.postValue(it)
                uiState.value = LoadState.LoadComplete
            }
    }

    /**
     * 获取帖子点赞的用户列表
     * @param page  页数
     * @param limit  条数
     * @param thread_id 帖子id
     */
    fun fetchThreadLikeUsers(page: Int, limit: Int, thread_id: String): Job = launchRequest {
        RxHttp.get("/post/getThreadLikeUser")
            .add("page", page)
            .add("limit", limit)
            .add("thread_id", thread_id)
            .toFlow<LikeListEntity>()
            .catch { throwable ->
                throwable.show()
                uiState.value = LoadState.LoadError
            }.collect {
                likeUsers.postValue(it)
                // This writes to the same likeUsers as fetchCommentLikeUsers, so a thread like
                // list replaces any comment like list already shown.
                uiState.value = LoadState.LoadComplete
            }
    }


}
