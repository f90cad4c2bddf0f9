/*
 * Binds draft-box entries in a multi-type list, picking a picture layout or a video layout from
 * each item's itemType and casting its model to DraftBox. Both types share setPublicData for time,
 * message and click wiring, which sends taps to the OnDraftActionListener. Picture drafts get a
 * nested three-column grid backed by PicturesAdapter, which is given the full image count so it
 * can mark how many images were left out. Video drafts load one preview image built from the first
 * attachment URL.
 */
package com.lanterix.club.mvvm.ui.mine.adapter

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yalantis.ucrop.R
import com.lanterix.club.mvvm.entity.DraftBox
import com.lanterix.club.mvvm.entity.Image
import com.lanterix.club.mvvm.entity.MemberItem
import com.lanterix.club.utils.GlideUtils
import com.lanterix.club.utils.TimeUtils
import com.lanterix.club.utils.VooUtils
import com.lanterix.club.view.autolink.AutoLinkTextView

class DraftBoxAdapter(private val listener: OnDraftActionListener) : BaseMultiItemQuickAdapter<MemberItem<*>,BaseViewHolder>(null) {

    /**
     * Item type keys registered in init; convert has no branch for any other itemType value.
     */
    companion object {
        const val draft_box_pictures = 1
        const val draft_box_video = 2
    }

    init {
        addItemType(draft_box_pictures, R.layout.draft_box_pictures_item)
        addItemType(draft_box_video, R.layout.draft_box_video_item)
    }

    override fun convert(holder: BaseViewHolder, item: MemberItem<*>) {
        when (item.itemType) {
            draft_box_pictures -> {
                setPublicData(holder, item)
                // Assumes every item of these types carries a DraftBox model; any other model
                // throws ClassCastException.
                val bean = item.model as DraftBox
                val picturesRv = holder.getView<RecyclerView>(R.id.attachment_rv)
                val mask = holder.getView<View>(R.id.mask)
                val emptyLayout = holder.getView<ConstraintLayout>(R.id.empty_layout)
                // A new layout manager and PicturesAdapter are built on every bind, so a recycled
                // row never keeps the previous draft's grid.
                picturesRv.layoutManager = GridLayoutManager(context,3)
                // Passing the full size, not the shown size, lets the grid work out how many
                // images are hidden.
                val adapter = PicturesAdapter(bean.images.size)
                picturesRv.adapter = adapter
                if (bean.images.isEmpty()){
                    emptyLayout.visibility = View.GONE
                }else{
                    emptyLayout.visibility = View.VISIBLE
                    // At most three thumbnails fill the single grid row; for example, five images
                    // show only the first three.
                    if (bean.images.size > 3){
                        adapter.setList(bean.images.subList(0,3))
                    }else{
                        adapter.setList(bean.images)
                    }
                }
                // In the picture layout the mask over the grid also opens the draft.
                mask.setOnClickListener {
                    listener.onItemClick(holder.layoutPosition, bean)
                }
            }
            draft_box_video -> {
                setPublicData(holder, item)
                val bean = item.model as DraftBox
                val videoIv = holder.getView<ImageFilterView>(R.id.video_iv)
                // Reads only images[0], so a video draft needs at least one image entry; a fixed
                // query suffix is appended to its attachment URL before Glide loads it.
                val url = bean.images[0].attachment + "?x-oss-process=video/snapshot,t_0,f_jpg"
                GlideUtils.bigPictureTest(context, url, videoIv)
            }
        }
    }

    private fun setPublicData(holder: BaseViewHolder, item: MemberItem<*>) {
        val timeTv = holder.getView<TextView>(R.id.time_tv)
        val avatarIv = holder.getView<ImageView>(R.id.user_avatar)
        val avatarLayout = holder.getView<LinearLayout>(R.id.avatar_layout)
        val messageTv = holder.getView<AutoLinkTextView>(R.id.message_tv)
        val deleteTv = holder.getView<TextView>(R.id.delete_tv)
        val bean = item.model as DraftBox
        timeTv.text = TimeUtils.getTimeFormat4(bean.publish_time)
        // Only visibility follows the message; the span text is set either way.
        if (!TextUtils.isEmpty(bean.message)){
            messageTv.visibility = View.VISIBLE
        }else{
            messageTv.visibility = View.GONE
        }
        val stringBuilder: SpannableStringBuilder = VooUtils.showSpan(context, bean.message)
        messageTv.text = stringBuilder
        // The avatar, the message and the avatar layout all report onItemClick, and only deleteTv
        // reports onItemDelete. layoutPosition is read at tap time, so it reflects moves made
        // after binding.
        avatarIv.setOnClickListener {
            listener.onItemClick(holder.layoutPosition, bean)
        }
        messageTv.setOnClickListener {
            listener.onItemClick(holder.layoutPosition, bean)
        }
        avatarLayout.setOnClickListener {
            listener.onItemClick(holder.layoutPosition, bean)
        }
        deleteTv.setOnClickListener {
            listener.onItemDelete(holder.layoutPosition, bean)
        }
    }

    //九宫格Adapter
    class PicturesAdapter(private val num:Int):
        BaseQuickAdapter<Image, BaseViewHolder>(R.layout.draft_box_attachment_item,null) {
        override fun convert(holder: BaseViewHolder, bean: Image) {
            val attachmentIv = holder.getView<ImageFilterView>(R.id.attachment_iv)
            val deleteIv = holder.getView<TextView>(R.id.count_tv)
            GlideUtils.squareTest(context, bean.attachment, attachmentIv)
            // Only the third cell (position 2) shows a count, and only when more than three images
            // exist; for example, num 7 with 3 bound images shows 4.
            if (holder.layoutPosition == 2 && num>3){
                deleteIv.visibility = View.VISIBLE
                deleteIv.text = ""+(num - data.size)
            }else {
                deleteIv.visibility = View.GONE
            }
        }
    }



    /**
     * Callbacks receive the adapter position at tap time and the tapped DraftBox.
     */
    interface OnDraftActionListener {
        fun onItemDelete(position: Int, draft: DraftBox)
        fun onItemClick(position: Int, draft: DraftBox)
    }
}
