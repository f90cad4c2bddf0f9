/*
 * Handles text sent from the reply popup: it picks the reply request from the tapped item's type
 * and runs it off the main thread.
 */
package com.lanterix.club.mvvm.ui.home.activity

import androidx.lifecycle.lifecycleScope
import com.lanterix.club.mvvm.dialog.PopupActionListener
import com.lanterix.club.mvvm.entity.CommentListx
import com.lanterix.club.mvvm.entity.MemberItem
import com.lanterix.club.mvvm.entity.SecondList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReplyDialogListener(private val item: MemberItem<*>, private val activity: DetailActivity, private val position: Int):
    PopupActionListener {

    override fun sendContent(content: String) {
        // Type 0 holds a CommentListx and type 1 holds a SecondList; any other type sends nothing.
        if(item.itemType==0){
            var item=item.model as CommentListx
            // lifecycleScope cancels the request when the activity is destroyed, and the IO
            // dispatcher keeps the network work off the main thread.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                ReplyCommentCoroutine(item, content, position, activity)()
            }

        }else if(item.itemType == 1){
            var item = item.model as SecondList
            activity.lifecycleScope.launch(Dispatchers.IO) {
                ReplySecondCommentCoroutine(item, content, position, activity)()
            }
        }
    }
}
