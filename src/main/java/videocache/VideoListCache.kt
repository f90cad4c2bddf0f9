package videocache

import com.lanterix.club.mvvm.entity.ThreadList

/**
 * The video posts of the home feed, in list order, handed to the full-screen video pager.
 */
object VideoListCache {
    @JvmField
    val videoList: MutableList<ThreadList> = ArrayList()
}
