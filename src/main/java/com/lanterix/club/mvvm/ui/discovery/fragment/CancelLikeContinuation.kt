package com.lanterix.club.mvvm.ui.discovery.fragment

import com.lanterix.club.mvvm.entity.ThreadList
import com.lanterix.club.mvvm.ext.cancelLike

object CancelLikeContinuation {
    /**
     * Unlikes the thread; the empty callback leaves local state unchanged.
     */
    suspend fun cancelThreadLike(bannerData: ThreadList) {
        cancelLike(bannerData.thread_id, { onCancelLikeResult(it) })
    }

    /** Success hook of the unlike request: nothing more to do, the row was already changed. */
    fun onCancelLikeResult(result: String) {
    }
}
