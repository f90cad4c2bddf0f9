/*
 * Liking a thread runs as one suspend call that broadcasts event 680 with the thread id and then
 * calls supLike with a DetailReplyCallback. The companion's onSupportLikeResult ignores the result
 * string and has the comment model fetch the thread again.
 */
package com.lanterix.club.mvvm.ui.home.activity

import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.entity.InDetailEntity
import com.lanterix.club.mvvm.ext.supLike

/**
 * Likes a thread; on success the detail is loaded again.
 */
internal class SupportLikeCoroutine(
    private val activity: DetailActivity,
    private val bean: InDetailEntity
) {

    suspend operator fun invoke() {
        EventBusUtils.postEvent(
            EventMessage(
                680,
                activity.threadId.toString()
            )
        )
        supLike(bean.thread_id, DetailReplyCallback(activity))
    }

    companion object {
        fun onSupportLikeResult(activity: DetailActivity, result: String) {
            reloadDetail(activity, result)
        }

        private fun reloadDetail(activity: DetailActivity, result: String) {
            // If commentModel is null, the safe call skips the reload and the screen keeps its
            // current data.
            activity.commentModel?.fetchThread(activity.threadId.toString(), activity.fromMessage)
        }
    }
}
