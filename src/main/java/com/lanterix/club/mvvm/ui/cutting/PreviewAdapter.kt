package com.lanterix.club.mvvm.ui.cutting

import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.lanterix.club.mvvm.entity.MemberItem
import com.lanterix.club.mvvm.ext.urlPath
import com.lanterix.club.mvvm.ext.isOpen
import com.lanterix.club.utils.GlideUtils
import com.lanterix.club.widget.shapeImageView.ShapeImageView
import com.yalantis.ucrop.R
import com.chad.library.adapter.base.module.DraggableModule

/**
 * Lists picked media as two kinds of cells: an add cell that calls onAdd, and image cells holding
 * a LocalMedia that call onPreview. Each MemberItem's itemType picks both the layout registered in
 * init and the branch taken in convert. DraggableModule lets the items be dragged to change their
 * order. The owner receives both kinds of clicks through the PreviewListener passed in.
 */
class PreviewAdapter(private val listener: PreviewListener) :
    BaseMultiItemQuickAdapter<MemberItem<*>, BaseViewHolder>(), DraggableModule {
    init {
        // Only types 1 and 2 are registered, and convert has branches for these two alone.
        addItemType(1, R.layout.add_view) //添加按钮
        addItemType(2, R.layout.image_view) //图片
    }

    override fun convert(holder: BaseViewHolder, item: MemberItem<*>) {
        when (item.itemType) {
            1 -> {
                val item = holder.getView<RelativeLayout>(R.id.addItemLayout) //添加按钮
                item.setOnClickListener {
                    listener.onAdd()
                }
            }

            2 -> {
                // Type 2 items must carry a LocalMedia as model, since this cast is unchecked and
                // fails on any other model.
                val media = item.model as LocalMedia
                val imageIv = holder.getView<ShapeImageView>(R.id.imageIv)
                GlideUtils.squareTest(context, urlPath(media), imageIv)

                // isOpen picks the accent color and any other state picks gray; both gradient
                // stops get the same color.
                if (media.isOpen) imageIv.setGradientColors(intArrayOf(context.resources.getColor(R.color.color_main_accent), context.resources.getColor(R.color.color_main_accent)))
                else imageIv.setGradientColors(intArrayOf(context.resources.getColor(R.color.color_placeholder_gray), context.resources.getColor(R.color.color_placeholder_gray)))

                imageIv.setOnClickListener {
                    // layoutPosition is read when the click happens, so it counts any drag moves
                    // made after this cell was bound.
                    listener.onPreview(holder.layoutPosition, media, imageIv)
                }
            }
        }
    }

    /**
     * Implemented by whoever builds the adapter, which holds it as listener.
     */
    interface PreviewListener {
        fun onAdd()
        fun onPreview(position: Int, media: LocalMedia, view: ImageView)
    }

    companion object
}
