/*
 * Fills item_homepage grid cells with a square thumbnail and a corner badge for each post. Type 1
 * items are image posts, which show a multi-image badge only when they have more than one image;
 * any other type shows the video badge and loads a snapshot of its first attachment.
 */
package com.lanterix.club.mvvm.ui.home.adapter

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yalantis.ucrop.R
import com.lanterix.club.mvvm.entity.HomepageList
import com.lanterix.club.mvvm.entity.Image2
import com.lanterix.club.utils.GlideUtils

class HomepageAdapter : BaseQuickAdapter<HomepageList, BaseViewHolder>(R.layout.item_homepage) {
    override fun convert(holder: BaseViewHolder, bean: HomepageList) {
        val mImageIv = holder.getView<ImageFilterView>(com.yalantis.ucrop.R.id.imageIv)
        val mVideoIv = holder.getView<ImageView>(R.id.videoIv)
        if(bean.type == 1){//图片
            if (bean.images.size > 1){
                mVideoIv.setImageResource(R.mipmap.ic_home_data_image)
                mVideoIv.visibility = View.VISIBLE
            }else {
                mVideoIv.visibility = View.GONE
            }
        }else {//视频
            mVideoIv.visibility = View.VISIBLE
            mVideoIv.setImageResource(R.mipmap.ic_home_data_video)
        }
        var path = ""
        if (bean.type == 1){
            // Every item must have at least one element in images, and that element must be an
            // Image2, or the index or the cast throws.
            path = (bean.images[0] as Image2).attachment
        }else {
            // The query string is appended to the attachment URL, so Glide is given a snapshot
            // request rather than the bare video file.
            path = "${(bean.images[0] as Image2).attachment}?x-oss-process=video/snapshot,t_0,f_jpg"
        }
        GlideUtils.squareTest(context , path , mImageIv)
    }
}
