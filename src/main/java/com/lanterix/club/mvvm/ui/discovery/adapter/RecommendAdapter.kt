/*
 * Binds discovery grid cells, each showing a cover image plus a badge that marks multi-image
 * albums or videos.
 */
package com.lanterix.club.mvvm.ui.discovery.adapter

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yalantis.ucrop.R
import com.lanterix.club.mvvm.entity.DiscoveryList
import com.lanterix.club.mvvm.entity.ImageList
import com.lanterix.club.utils.GlideUtils

class RecommendAdapter : BaseQuickAdapter<DiscoveryList, BaseViewHolder>(R.layout.item_recommend) {


    /**
     * Expects images to hold at least one ImageList, because the first entry supplies the cover;
     * an empty list or another element type throws while binding.
     */
    override fun convert(holder: BaseViewHolder,  bean: DiscoveryList) {
        var ivImage = holder.getView<ImageFilterView>(com.yalantis.ucrop.R.id.imageIv)
        var ivAlbumPlay = holder.getView<ImageView>(R.id.iv_album_play)
        // Type 1 shows the album badge only for two or more images and hides it for a single
        // image; any other type always shows the play badge. Visibility is set on every path
        // because cells are reused.
        if (bean.type == 1){
            if (bean.images.size>1){
                ivAlbumPlay.setImageResource(R.drawable.icon_class_photo)
                ivAlbumPlay.visibility = View.VISIBLE
            }else{
                ivAlbumPlay.visibility = View.GONE
            }
        }else{
            ivAlbumPlay.visibility = View.VISIBLE
            ivAlbumPlay.setImageResource(R.drawable.icon_play_smell)
        }

        // Videos show their first frame as cover via the OSS snapshot parameter
        var url: String = if (bean.type == 1){
            (bean.images[0] as ImageList).attachment
        }else{
            (bean.images[0] as ImageList).attachment + "?x-oss-process=video/snapshot,t_0,f_jpg"
        }

        GlideUtils.squareTest(context, url,ivImage)
    }


}
