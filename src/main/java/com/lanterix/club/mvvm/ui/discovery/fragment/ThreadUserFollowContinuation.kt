/*
 * Sends a follow request for a thread's author; on success, ThreadUserFollowCallback sets
 * user_is_follow and refreshes the row at position.
 */
package com.lanterix.club.mvvm.ui.discovery.fragment

import com.lanterix.club.mvvm.entity.ThreadList
import com.lanterix.club.mvvm.ext.followUser

suspend fun followThreadUser(threadList: ThreadList, fragment: AllFragment, position: Int) {
    followUser(threadList.user_id, ThreadUserFollowCallback(threadList, fragment, position))
}
