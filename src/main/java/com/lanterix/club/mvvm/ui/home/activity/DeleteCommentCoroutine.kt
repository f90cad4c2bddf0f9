/*
 * Deleting a comment is a single delThread call with the comment's post_id, kind code 2 and a
 * DetailCommentCallback holding the activity and comment. The companion's onDeleteCommentResult
 * ignores the result string and has the activity drop every item tied to that post_id.
 */
package com.lanterix.club.mvvm.ui.home.activity

import com.lanterix.club.mvvm.entity.CommentListx
import com.lanterix.club.mvvm.ext.delThread

/**
 * Deletes a comment; on success its items are removed from the list.
 */
internal class DeleteCommentCoroutine(
    private val listx: CommentListx,
    private val activity: DetailActivity
) {

    suspend operator fun invoke() {
        delThread(listx.post_id, 2, DetailCommentCallback(activity, listx))
    }

    companion object {
        fun onDeleteCommentResult(activity: DetailActivity, listx: CommentListx, result: String) {
            refreshPostAfterDelete(activity, listx, result)
        }

        private fun refreshPostAfterDelete(
            activity: DetailActivity,
            listx: CommentListx,
            result: String
        ) {
            activity.removeItemsByPost(listx.post_id)
        }
    }
}
