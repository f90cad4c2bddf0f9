/*
 * Draggable list adapter that shows each selected media item as an image and reframes very tall or
 * very wide bitmaps. convert starts a Glide bitmap load for the item's path into a custom target
 * and tags the progress bar with a fresh token. The target acts only while that token is still on
 * the bar, so a recycled row ignores results that belong to its earlier item. On success the
 * width-to-height ratio chooses between a 3:4 crop, a 4:3 crop or the bitmap as it is.
 */
package com.lanterix.club.mvvm.ui.cutting;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanterix.club.mvvm.ext.ToutKt;
import com.lanterix.club.utils.GlideUtils;
import com.yalantis.ucrop.R;

import format.CountFormatter;

import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.chad.library.adapter.base.module.DraggableModule;

public class ViewpagerAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> implements DraggableModule {


    @Override
    public BaseDraggableModule addDraggableModule(BaseQuickAdapter baseQuickAdapter) {
        return DraggableModule.super.addDraggableModule(baseQuickAdapter);
    }

    public ViewpagerAdapter() {
        super(R.layout.edit_image_fragment);
    }

    @Override
    public void convert(BaseViewHolder helper, LocalMedia item) {
        ImageView img = helper.getView(R.id.previewImage);
        ProgressBar progressBar = helper.getView(R.id.progress);
        // Hidden when a bitmap arrives or the load fails; onLoadCleared leaves it as is.
        progressBar.setVisibility(View.VISIBLE);
        // A new object on every bind; the identity checks below tell this bind's callbacks apart
        // from older ones on the same holder.
        Object loadToken = new Object();
        progressBar.setTag(loadToken);
        String iconUrath = ToutKt.urlPath(item);
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(getContext()).asBitmap().placeholder(R.color.color_placeholder_gray)).error(R.color.color_placeholder_gray)).fallback(R.color.color_placeholder_gray)).load(iconUrath).into(new com.bumptech.glide.request.target.CustomTarget() {
            @Override
            public void onLoadCleared(Drawable drawable) {
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // A different tag means the holder has since been rebound, so this stale failure
                // must not touch the shared views.
                if (progressBar.getTag() != loadToken) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                img.setImageDrawable(errorDrawable);
            }

            @Override
            public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                onResourceReady((Bitmap) resource, transition);
            }

            public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition transition) {
                if (progressBar.getTag() != loadToken) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                String bmpWidth = String.valueOf(bitmap.getWidth());
                String bmpHeight = String.valueOf(bitmap.getHeight());
                // Width over height through CountFormatter with 2 as its last argument. A 1080 by
                // 1920 bitmap gives about 0.56, which is under 0.75, so the 3:4 crop branch runs.
                String numberResult = CountFormatter.divide(bmpWidth, bmpHeight, 2);
                if (Double.parseDouble(numberResult) < 0.75d) {
                    GlideUtils.loadBitmap(getContext(), GlideUtils.centerCrop3To4(bitmap), img);
                } else if (Double.parseDouble(numberResult) > 1.33d) {
                    GlideUtils.loadBitmap(getContext(), GlideUtils.centerCrop4To3(bitmap), img);
                } else {
                    GlideUtils.loadBitmap(getContext(), bitmap, img);
                }
            }
        });
    }
}
