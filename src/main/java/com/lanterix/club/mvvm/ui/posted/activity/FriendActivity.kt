package com.lanterix.club.mvvm.ui.posted.activity

import com.lanterix.club.mvvm.entity.FriendEntity
import com.lanterix.club.mvvm.entity.FriendList
import com.lanterix.club.mvvm.ui.posted.PostedModel
import com.lanterix.club.mvvm.ui.posted.adapter.FriendAdapter

/**
 * 发布帖子 @好友: the people I follow, filtered by the typed text, page by page. Tapping one posts
 * event 658 with that user to PostedActivity and closes the screen. It has no layout of its own:
 * it uses the search-and-list layout of the topic picker.
 */
class FriendActivity : SearchPickerActivity<FriendEntity, FriendList>(658) {
    override fun createAdapter() = FriendAdapter()
    override fun pages(model: PostedModel) = model.friendList
    override fun rows(page: FriendEntity) = page.data
    override fun load(model: PostedModel, page: Int, limit: Int, keyword: String) {
        model.searchFriends(page, limit, keyword)
    }
}
