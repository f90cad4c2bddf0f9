package cache

import com.luck.picture.lib.entity.LocalMedia

/** The media picked for the post being edited; the post editor empties it when it closes. */
object MediaCache {
    val items: MutableList<LocalMedia> = ArrayList()
}
