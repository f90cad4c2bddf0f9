/*
 * Reports a view of the first thread in a search result; it throws if that thread list is empty.
 */
package com.lanterix.club.mvvm.ui.discovery.fragment

import com.lanterix.club.mvvm.entity.SearchEntity
import com.lanterix.club.mvvm.ext.glancePostNum

suspend fun searchGlancePost(bean: SearchEntity) {
    val list_item = bean.data.threads.data[0]
    glancePostNum(list_item.thread_id)
}
