/*
 * Sends a new comment on the detail activity's thread as a form post and hands the response or
 * error to a list callback; appendComment puts a returned comment at the top of the list.
 */
package com.lanterix.club.mvvm.ui.home.activity

import com.lanterix.club.mvvm.entity.CommentListx
import com.lanterix.club.mvvm.entity.MemberItem
import kotlinx.coroutines.flow.catch
import rxhttp.wrapper.param.toFlowResponse
import rxhttp.wrapper.param.RxHttp

/**
 * @ Package：com.lanterix.club.mvvm.ui.home.activity
 * 评论详情页 发表评论。
 */
object PostCommentCoroutine {


    suspend fun postComment(activity: DetailActivity, msg: String) {
        val id = activity.threadId.toString()
        val message = msg.toString()
        val callback = DetailCommentListCallback(activity)
        // The thread id becomes the form field id, and type is fixed at 1 for this request.
        RxHttp.postForm("/post/comment")
            .add("id", id)
            .add("message", message)
            .add("type", 1)
            .toFlowResponse<CommentListx>()
            .catch(CommentErrorHandler(callback))
            .collect { callback.onSuccess(it) }
    }

    private fun insertCommentAtTop(activity: DetailActivity, listx: CommentListx) {
        // Item type 0 marks a top-level comment, which matches the CommentListx branch in
        // ReplyDialogListener.
        activity.adapter?.addData(0, MemberItem(0, listx))
        activity.binding.recyclerList.scrollToPosition(0)
        // Keeps the reply count in step with the inserted row.
        activity.replies = activity.replies + 1
    }

    fun appendComment(activity: DetailActivity, listx: CommentListx) {
        insertCommentAtTop(activity, listx)
    }
}
