/*
 * On a successful follow, marks the thread's author as followed and refreshes that row with a
 * "follow" payload; it changes no count, posts no event and ignores errors.
 */
package com.lanterix.club.mvvm.ui.discovery.fragment

import com.lanterix.club.mvvm.entity.ThreadList
import im_actions.ErrorListener

class ThreadUserFollowCallback(
    private val threadList: ThreadList,
    private val fragment: AllFragment,
    private val position: Int,
) : ErrorListener<String> {
    override fun onSuccess(value: String) {
        threadList.user_is_follow = true
        fragment.hotLatPotAdapter?.notifyItemChanged(position, "follow")
    }

    override fun onError() = Unit
}
