/*
 * Feeds a pager with one page per preview entry, copying the supplied list into its own list and
 * building a fresh fragment for a position only when the pager asks. Video entries become player
 * pages and image entries become image pages. Because this is a state pager adapter, pages that
 * leave view may be destroyed and rebuilt later through getItem.
 */
package com.lanterix.club.mvvm.ui.im.look.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.lanterix.club.mvvm.ui.im.look.fragment.ImageFragment
import com.lanterix.club.mvvm.ui.im.look.fragment.VideoFragment
import preview.PreviewData

class PreviewAdapter : FragmentStatePagerAdapter {
    val previews: MutableList<PreviewData?> = ArrayList<PreviewData?>()

    constructor(fragmentManager: FragmentManager, previews: List<PreviewData?>?) : this(
        fragmentManager
    ) {
        if (previews != null) {
            this.previews.addAll(previews)
        }
    }

    constructor(fragmentManager: FragmentManager) : super(fragmentManager) {
    }

    override fun getCount(): Int {
        return previews.size
    }

    /**
     * Video is checked before image, so an entry flagged as both becomes a video page, and an
     * entry flagged as neither gets a plain empty Fragment. The entry at the position must be
     * non-null, since the !! throws for a null slot.
     */
    override fun getItem(position: Int): Fragment {
        val data: PreviewData = this.previews.get(position)!!
        val video = if (data.isVideo) data else null
        if (video != null) {
            return VideoFragment.Companion.newInstance(video, position)
        }
        val image = if (data.isImage) data else null
        if (image != null) {
            return ImageFragment.Companion.newInstance(image)
        }
        return Fragment()
    }
}
