/*
 * Handles the success of an unfollow request from search results. It marks the user as not
 * followed, subtracts one from their follower count, refreshes that row with a "follow" payload,
 * and posts event 832 with the user's id. Errors are ignored.
 */
package com.lanterix.club.mvvm.ui.discovery.fragment

import format.CountFormatter
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.entity.SearchUser
import im_actions.ErrorListener

class SearchUserUnfollowCallback(
    private val user: SearchUser,
    private val fragment: AllFragment,
    private val position: Int,
) : ErrorListener<String> {
    override fun onSuccess(value: String) {
        user.is_following = false
        user.followers = CountFormatter.sub(user.followers, "1", 2)
        fragment.userAdapter?.notifyItemChanged(position, "follow")
        EventBusUtils.postEvent(EventMessage(832, user.user_id))
    }

    override fun onError() = Unit
}
