package com.lanterix.club.mvvm.ui.posted.activity

import com.lanterix.club.mvvm.entity.TagList
import com.lanterix.club.mvvm.entity.TagListEntity
import com.lanterix.club.mvvm.ui.posted.PostedModel
import com.lanterix.club.mvvm.ui.posted.adapter.HotTagAdapter

/**
 * 发布帖子 选择话题: topics matching the typed text, page by page. Tapping one posts event 655 with
 * the topic to PostedActivity and closes the screen.
 */
class HotTagSearchActivity : SearchPickerActivity<TagListEntity, TagList>(655) {
    override fun createAdapter() = HotTagAdapter()
    override fun pages(model: PostedModel) = model.topicList
    override fun rows(page: TagListEntity) = page.data
    override fun load(model: PostedModel, page: Int, limit: Int, keyword: String) {
        model.loadTopics(page, limit, keyword)
    }
}
