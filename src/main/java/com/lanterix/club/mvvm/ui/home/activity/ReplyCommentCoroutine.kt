/*
 * Replying to a top-level comment posts a form to /post/comment with the comment's post_id, the
 * text and type 2. The body is parsed as a SecondList and passed to a DetailSecondListCallbackA
 * built from the tapped position. Failures are caught inside the flow and handed to
 * ReplyErrorHandler with the same listener. The companion then places the reply under its parent,
 * refreshes that post's extra pages, scrolls to it and adds one to the reply count.
 */
package com.lanterix.club.mvvm.ui.home.activity

import com.lanterix.club.mvvm.entity.CommentListx
import com.lanterix.club.mvvm.entity.MemberItem
import com.lanterix.club.mvvm.entity.SecondList
import rxhttp.wrapper.param.RxHttp
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.catch
import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.toFlow

/**
 * Posts a reply to a comment and inserts it below the comment's item.
 */
internal class ReplyCommentCoroutine(
    private val comment: CommentListx,
    private val msg: String,
    private val position: Int,
    private val activity: DetailActivity
) {

    @OptIn(ExperimentalStdlibApi::class)
    suspend operator fun invoke() {
        val listener = DetailSecondListCallbackA(position, activity)
        val stream = RxHttp.postForm("/post/comment")
            .add("id", comment.post_id)
            .add("message", msg)
            .add("type", 2)
            .toFlow(BaseRxHttp.wrapResponseParser<SecondList>(typeOf<SecondList>().javaType))
            .catch { ReplyErrorHandler(listener)(this, it) }
        // After a failure the catch emits nothing, so collect finishes without calling onSuccess.
        stream.collect { listener.onSuccess(it) }
    }

    companion object {
        fun onReplyInserted(position: Int, activity: DetailActivity, list: SecondList) {
            insertReplyItem(position, activity, list)
        }

        // Walks back to the nearest top-level comment and inserts the reply right below it.
        private fun insertReplyItem(position: Int, activity: DetailActivity, list: SecondList) {
            var index = position
            // Example: with item types [0, 1, 1, 0, 1] and position 2, index goes 2, 1, 0, finds
            // type 0 at 0 and inserts at 1. If no type-0 item lies at or before position, or if
            // adapter is null, index falls to -1 and nothing is added.
            while (-1 < index) {
                var b = false
                val data = activity.adapter?.data
                if (data != null) {
                    b = data[index].itemType == 0
                }
                if (!b) {
                    index--
                    continue
                }
                activity.adapter?.addData(index + 1, MemberItem(1, list))
                activity.refreshMorePages(list.post_id)
                activity.binding.recyclerList.scrollToPosition(index + 1)
                activity.replies += 1L
                break
            }
        }
    }
}
