/*
 * Sends a follow request for a search-result user; on success, SearchUserFollowCallback updates
 * the row at position.
 */
package com.lanterix.club.mvvm.ui.discovery.fragment

import com.lanterix.club.mvvm.entity.SearchUser
import com.lanterix.club.mvvm.ext.followUser

suspend fun searchUserFollow(item: SearchUser, fragment: AllFragment, position: Int) {
    followUser(item.user_id, SearchUserFollowCallback(item, fragment, position))
}
