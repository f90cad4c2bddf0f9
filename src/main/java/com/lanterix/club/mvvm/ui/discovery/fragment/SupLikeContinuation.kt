package com.lanterix.club.mvvm.ui.discovery.fragment

import com.lanterix.club.mvvm.entity.ThreadList
import com.lanterix.club.mvvm.ext.supLike

object SupLikeContinuation {
    /**
     * Likes the thread; the empty callback leaves local state unchanged.
     */
    suspend fun supThreadLike(bannerData: ThreadList) {
        supLike(bannerData.thread_id, { onSupLikeResult(it) })
    }

    /** Success hook of the like request: nothing more to do, the row was already changed. */
    fun onSupLikeResult(result: String) {
    }
}
