/*
 * Acts on a thread's popup menu inside the fragment's list. Only delete, download and edit have
 * their own behaviour; every other callback keeps the PopupActionListener default. Delete and
 * download run on Dispatchers.IO in the fragment's lifecycleScope, so they stop when that
 * lifecycle is destroyed.
 */
package com.lanterix.club.mvvm.ui.discovery.fragment

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.lanterix.club.mvvm.dialog.PopupActionListener
import com.lanterix.club.mvvm.entity.ThreadList
import com.lanterix.club.mvvm.ext.delThread
import com.lanterix.club.mvvm.ext.saveImgVideo
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.posted.activity.PostedActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ThreadMenuListener(
    val threadList: ThreadList,
    val fragment: AllFragment,
    val position: Int,
) : PopupActionListener {
    override fun onObject(o: Any?) {
        super.onObject(o)
    }

    override fun sendContent(content: String) {
        super.sendContent(content)
    }

    override fun couponSelect(type: Int, select: String, position: Int) {
        super.couponSelect(type, select, position)
    }

    override fun onOption(content: String) {
        super.onOption(content)
    }

    override fun onTime(date1: String, date2: String) {
        super.onTime(date1, date2)
    }

    override fun onClick() {
        super.onClick()
    }

    override fun onCancel() {
        super.onCancel()
    }

    override fun scanQR() {
        super.scanQR()
    }

    override fun delete() {
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            // On success, the callback's result is passed on as the thread id, together with the
            // position captured at construction, so that position must still be this thread's row.
            val threadId = threadList.thread_id
//删除帖子
            delThread(
                threadId,
                1,
                { result -> DeleteThreadContinuation.removeThread(fragment, position, result) }
            )
        }
    }

    override fun download() {
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            // Only the first image's attachment is saved; this throws if images is empty or if the
            // fragment has no activity.
            saveImgVideo(fragment.activity!!, threadList.images[0].attachment)
        }
    }

    override fun edit() {
        val bundle = Bundle()
        bundle.putInt("type", 3)
        bundle.putString("thread_id", threadList.thread_id)
        bundle.putBoolean("isIssue", true)
        // Opens PostedActivity with type 3, this thread's id and isIssue set to true; the fragment
        // must be attached.
        startActivityKt(fragment.activity!!, PostedActivity::class.java, bundle)

    }

    override fun noSaveDraft() {
        super.noSaveDraft()
    }

    override fun saveDraft() {
        super.saveDraft()
    }

    override fun onYes() {
        super.onYes()
    }
}
