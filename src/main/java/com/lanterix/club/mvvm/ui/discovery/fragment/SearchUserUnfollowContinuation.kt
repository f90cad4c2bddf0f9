/*
 * Sends an unfollow request for a search-result user; on success, SearchUserUnfollowCallback
 * updates the row at position.
 */
package com.lanterix.club.mvvm.ui.discovery.fragment

import com.lanterix.club.mvvm.entity.SearchUser
import com.lanterix.club.mvvm.ext.cancelFollowUser

suspend fun searchUserUnfollow(item: SearchUser, fragment: AllFragment, position: Int) {
    cancelFollowUser(item.user_id, SearchUserUnfollowCallback(item, fragment, position))
}
