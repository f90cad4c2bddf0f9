/*
 * Banner adapter that shows each BannerEntity as an image. onCreateHolder inflates the
 * banner_image layout into a holder that keeps the image view, and onBindView loads the entity's
 * advert image into that view through GlideUtils.homeBanner using the stored context.
 */
package com.lanterix.club.mvvm.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanterix.club.R;
import com.lanterix.club.mvvm.entity.BannerEntity;
import com.lanterix.club.utils.GlideUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<BannerEntity, HomeBannerAdapter.BannerViewHolder> {

    public Context context;

    public HomeBannerAdapter(Context context, List<BannerEntity> mDatas) {
        super(mDatas);

        this.context = context;

    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerEntity data, int position, int size) {
        // The advert value is the image source; the position and size arguments are not used.
        GlideUtils.homeBanner(context, data.getAdvert(), holder.image);

    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the banner's RecyclerView attach the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.banner_image, parent, false);
        return new BannerViewHolder(view);
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public BannerViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }
}
