/*
 * Gives the banner one page per image address in data: each page is inflated from banner_image and
 * filled through GlideUtils.loadTest.
 */
package com.lanterix.club.mvvm.ui.integral.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lanterix.club.R
import com.lanterix.club.utils.GlideUtils
import com.youth.banner.adapter.BannerAdapter

/**
 * The goods images of ShopDetailsActivity, one image a banner page.
 */
class ShopDetailsBannerAdapter(val context: Context, data: List<String?>?) :
    BannerAdapter<String?, ShopDetailsBannerAdapter.BannerViewHolder>(data) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // attachToRoot stays false; the pager adds the view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.banner_image, parent, false)
        return BannerViewHolder(view)
    }

    /**
     * position and size are not used; each page depends only on its own address, which may be
     * null.
     */
    override fun onBindView(holder: BannerViewHolder, data: String?, position: Int, size: Int) {
        GlideUtils.loadTest(context, data, holder.image)
    }

    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! throws when the holder is created if banner_image has no view with the id image.
         */
        val image: ImageView = itemView.findViewById<ImageView>(R.id.image)!!
    }
}
