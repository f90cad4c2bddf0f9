/*
 * Removes the row at a position from a DraftBoxActivity's adapter, if it has one.
 */
package com.lanterix.club.mvvm.ui.mine.activity

object DeleteDraftCoroutine {

    @Suppress("UNUSED_PARAMETER")
    fun removeItemAt(activity: DraftBoxActivity, position: Int, code: String) {
        activity.adapter?.removeAt(position)
    }
}
