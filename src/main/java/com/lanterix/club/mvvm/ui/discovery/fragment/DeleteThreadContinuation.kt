/*
 * Takes a thread's row out of the fragment's list adapter right away, then half a second later
 * schedules video at that same position.
 */
package com.lanterix.club.mvvm.ui.discovery.fragment

import android.os.Handler

object DeleteThreadContinuation {
    fun removeThread(fragment: AllFragment, position: Int, threadId: String) {
        removeThreadDelayed(fragment, position, threadId)
    }

    private fun removeThreadDelayed(fragment: AllFragment, position: Int, threadId: String) {
        fragment.hotLatPotAdapter?.removeAt(position)
        // By the time this runs, position points at whichever row moved up into the gap.
        Handler().postDelayed({ reloadAfterRemove(fragment, position) }, 500)
    }

    private fun reloadAfterRemove(fragment: AllFragment, position: Int) {
        fragment.scheduleVideoAt(position)
    }
}
