/*
 * Deleting a reply is a single delThread call with the reply's comment_id, kind code 3 and a
 * DetailSecondListCallback holding the activity and reply. The companion's onDeleteReplyResult
 * ignores the result string and has the activity remove the reply with that comment_id.
 */
package com.lanterix.club.mvvm.ui.home.activity

import com.lanterix.club.mvvm.entity.SecondList
import com.lanterix.club.mvvm.ext.delThread

/**
 * Deletes a reply; on success it is removed from the list.
 */
internal class DeleteReplyCoroutine(
    private val second: SecondList,
    private val activity: DetailActivity
) {

    suspend operator fun invoke() {
        delThread(second.comment_id, 3, DetailSecondListCallback(activity, second))
    }

    companion object {
        fun onDeleteReplyResult(activity: DetailActivity, list: SecondList, result: String) {
            refreshCommentAfterDelete(activity, list, result)
        }

        private fun refreshCommentAfterDelete(
            activity: DetailActivity,
            list: SecondList,
            result: String
        ) {
            activity.removeReply(list.comment_id)
        }
    }
}
