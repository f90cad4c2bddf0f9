/*
 * Reports one view of a thread by passing its thread_id to glancePostNum.
 */
package com.lanterix.club.mvvm.ui.discovery.fragment

import com.lanterix.club.mvvm.entity.ThreadList
import com.lanterix.club.mvvm.ext.glancePostNum

suspend fun glancePost(itemData: ThreadList) {
    glancePostNum(itemData.thread_id)
}
