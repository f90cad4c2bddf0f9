/*
 * Handles the success of a follow request from search results. It marks the user as followed, adds
 * one to their follower count, refreshes that row with a "follow" payload, and posts event 831
 * with the user's id. Errors are ignored.
 */
package com.lanterix.club.mvvm.ui.discovery.fragment

import format.CountFormatter
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.entity.SearchUser
import im_actions.ErrorListener

class SearchUserFollowCallback(
    private val user: SearchUser,
    private val fragment: AllFragment,
    private val position: Int,
) : ErrorListener<String> {
    override fun onSuccess(value: String) {
        user.is_following = true
        user.followers = CountFormatter.add(user.followers, "1", 2)
        fragment.userAdapter?.notifyItemChanged(position, "follow")
        EventBusUtils.postEvent(EventMessage(831, user.user_id))
    }

    override fun onError() = Unit
}
