/*
 * Banner adapter that shows a list of Image attachments, decoding each to a bitmap with Glide
 * before it reaches the holder's image view. When a target width is given, the bitmap is scaled to
 * that size and its width-to-height ratio picks how it is shown: directly, through
 * GlideUtils.loadBitmap, or after a centre crop to 2:3 or 4:3. When the width is 0, the bitmap is
 * decoded without a target size, and its dimensions, together with the banner and position, go to
 * GlideUtils.acquiesceImg, which decides the display.
 */
package com.lanterix.club.mvvm.ui.home.adapter;

import com.bumptech.glide.signature.ObjectKey;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanterix.club.R;
import com.lanterix.club.mvvm.entity.Image;
import com.lanterix.club.utils.GlideUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import com.bumptech.glide.request.transition.Transition;

public class MorePictureAdapter extends BannerAdapter<Image, MorePictureAdapter.PictureViewHolder> {

    public Context context;

    public Banner banner;

    /**
     * A width of 0 selects the unsized loading path in onBindView; the height is used only when
     * the width is non-zero.
     */
    public int imageWidth;

    public int imageHeight;

    public MorePictureAdapter(Context context, Banner banner, List<Image> mDatas, int imageWidth, int imageHeight) {
        super(mDatas);
        this.context = context;
        this.banner = banner;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override
    public void onBindView(PictureViewHolder holder, Image image, int position, int size) {
        // Each bind starts a new Glide request into a fresh CustomTarget instead of loading into
        // the ImageView directly, so the bitmap can be inspected before display.
        if (imageWidth != 0) {
            Glide.with(context)
                    .asBitmap()
                    .load(image.getAttachment())
                    .override(imageWidth, imageHeight)
                    .placeholder(R.mipmap.bg_default_acquiesce)
                    .error(R.mipmap.bg_default_acquiesce)
                    .fallback(R.mipmap.bg_default_acquiesce)
                    .signature(new ObjectKey(image.getAttachment()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // width / height ratio, two decimals
                            String p = format.CountFormatter.divide(String.valueOf(resource.getWidth()), String.valueOf(resource.getHeight()), 2);
                            // The ratio boundaries are inclusive and checked in order, so a ratio
                            // of exactly 0.75 matches this branch first; for example, 1080x1440
                            // gives 0.75 and 1600x1200 gives 1.33, both shown through loadBitmap
                            // without cropping.
                            if (Double.parseDouble(p) >= 0.75
                                    && Double.parseDouble(p) <= 1.33) {
                                GlideUtils.loadBitmap(context, resource, holder.imageView);
                            } else if (Double.parseDouble(p) >= 0.66
                                    && Double.parseDouble(p) <= 0.75) {
                                // For example, 720x1080 gives 0.67, so the bitmap is set on the
                                // view as decoded.
                                holder.imageView.setImageBitmap(resource);
                            } else if (Double.parseDouble(p) < 0.66) {
                                // For example, 600x1000 gives 0.60, narrower than 0.66, so the
                                // bitmap is centre-cropped to 2:3 before loading.
                                GlideUtils.loadBitmap(context, GlideUtils.centerCrop2To3(resource), holder.imageView);
                            } else if (Double.parseDouble(p) > 1.33) {
                                // For example, 1600x900 gives 1.78, wider than 1.33, so the bitmap
                                // is centre-cropped to 4:3.
                                GlideUtils.loadBitmap(context, GlideUtils.centerCrop4To3(resource), holder.imageView);
                            } else {
                                GlideUtils.loadBitmap(context, GlideUtils.centerCrop3To4(resource), holder.imageView);
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
        } else {
            // This path skips the placeholder, signature and disk cache settings used above.
            Glide.with(context)
                    .asBitmap()
                    .load(image.getAttachment())
                    .override(0, 0)
                    .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The decoded bitmap's width and height are passed so acquiesceImg can
                            // size the view; the bitmap itself is not displayed here.
                            GlideUtils.acquiesceImg(context, image.getAttachment(), holder.imageView, banner, position,
                                    resource.getWidth(), resource.getHeight());
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
        }
    }

    @Override
    public PictureViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_galleryimg, parent, false);
        return new PictureViewHolder(view);
    }

    public class PictureViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout container;

        public ImageView imageView;

        public PictureViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            container = itemView.findViewById(R.id.item_container);
        }
    }
}
