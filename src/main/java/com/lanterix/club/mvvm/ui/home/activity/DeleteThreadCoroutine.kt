/*
 * Deleting the open thread sends its threadId as text, kind code 1 and a DetailActivityCallback to
 * delThread. The companion's onDeleteResult ignores the result string, broadcasts event 662 with
 * the thread id and closes the screen.
 */
package com.lanterix.club.mvvm.ui.home.activity

import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.ext.delThread

/**
 * Deletes the current thread; on success a refresh event is posted and the activity closes.
 */
internal class DeleteThreadCoroutine(private val activity: DetailActivity) {

    suspend operator fun invoke() {
        delThread(activity.threadId.toString(), 1, DetailActivityCallback(activity))
    }

    companion object {
        fun onDeleteResult(activity: DetailActivity, result: String) {
            finishAfterDelete(activity, result)
        }

        private fun finishAfterDelete(activity: DetailActivity, result: String) {
            // Posting comes before finish, so the event still goes out even though the screen
            // closes right after.
            EventBusUtils.postEvent(
                EventMessage(
                    662,
                    activity.threadId.toString()
                )
            )
            activity.finish()
        }
    }
}
