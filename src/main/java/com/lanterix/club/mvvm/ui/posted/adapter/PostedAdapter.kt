/*
 * Drives an editor's attachment list as a multi-type list of MemberItem wrappers. The item type
 * picks both the layout and how the model is cast: types 0 and 1 are add buttons, type 2 wraps a
 * LocalMedia and type 3 wraps a PicEntity. Every tap is forwarded to one OnItemActionListener set
 * through setListener. The adapter reports positions and paths but never changes its own data.
 */
package com.lanterix.club.mvvm.ui.posted.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.lanterix.club.mvvm.ext.image
import com.yalantis.ucrop.R
import com.lanterix.club.mvvm.entity.MemberItem
import com.lanterix.club.mvvm.entity.PicEntity
import com.lanterix.club.mvvm.ext.urlPath
import com.lanterix.club.utils.GlideUtils

class PostedAdapter : BaseMultiItemQuickAdapter<MemberItem<*>, BaseViewHolder>(null) {
    /**
     * These type numbers must match the itemType of each MemberItem and the cases handled in
     * convert.
     */
    init {
        addItemType(0, R.layout.item_posted_header)
        addItemType(1, R.layout.item_posted_footer)
        addItemType(2, R.layout.item_posted_media)
        addItemType(3, R.layout.item_posted_picture)
    }

    override fun convert(holder: BaseViewHolder, item: MemberItem<*>) {
        when (item.itemType) {
            0 -> {
                val header = holder.getView<RelativeLayout>(R.id.addLl)
                // The listener is read when the row is tapped, not when it is bound, so a listener
                // set later still receives taps. With no listener set, taps do nothing.
                header.setOnClickListener { listener?.onAddClick() }
            }
            1 -> {
                val footer = holder.getView<RelativeLayout>(R.id.addFooterRl)
                footer.setOnClickListener { listener?.onAddClick() }
            }
            2 -> {
                // The cast assumes a type-2 item always holds a LocalMedia; any other model throws
                // ClassCastException.
                val media = item.model as LocalMedia
                val imageIv = holder.getView<ImageView>(com.yalantis.ucrop.R.id.imageIv)
                val deleteIv = holder.getView<ImageView>(R.id.deleteIv)
                GlideUtils.loadTest(context, urlPath(media), imageIv)
                // holder.layoutPosition is read at click time, so the reported index reflects the
                // current layout. media.image must be non-null, or the !! throws when the row is
                // tapped.
                imageIv.setOnClickListener { listener?.onMediaPreview(holder.layoutPosition, media.image!!, imageIv) }
                deleteIv.setOnClickListener { listener?.onMediaClick(holder.layoutPosition, media.image!!) }
            }
            3 -> {
                // The cast likewise assumes a type-3 item always holds a PicEntity.
                val bean = item.model as PicEntity
                val thumbIv = holder.getView<ImageView>(R.id.thumbIv)
                val deleteIv = holder.getView<ImageView>(R.id.deleteIv)
                GlideUtils.bigPictureTest(context, bean.thumbUrl, thumbIv)
                thumbIv.setOnClickListener { listener?.onPicClick(holder.layoutPosition, bean, thumbIv) }
                // A picture row's delete passes bean.video, not the thumbnail URL, to the same
                // callback that media rows use.
                deleteIv.setOnClickListener { listener?.onMediaClick(holder.layoutPosition, bean.video) }
            }
        }

    }

    /**
     * Null until setListener is called; every callback goes through a safe call.
     */
    private var listener: OnItemActionListener? = null

    interface OnItemActionListener {
        fun onPicClick(position: Int, bean: PicEntity, imageIv: ImageView)
        fun onMediaClick(position: Int, video: String)//删除
        fun onAddClick()
        fun onMediaPreview(position: Int, url: String, thumbIv: ImageView)
    }

    fun setListener(listener: OnItemActionListener) {
        this.listener = listener
    }

    companion object
}
