/*
 * Binds each CuttingModel into the cutting_adapter item layout of a BaseQuickAdapter list, showing
 * its image resource and name. The open flag drives the look: open items mark the image selected
 * and give the name a two-color gradient from color resources, others clear the selection and use
 * white for both stops.
 */
package com.yalantis.ucrop;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyjingfish.gradienttextviewlib.GradientTextView;

public class CuttingAdapter extends BaseQuickAdapter<CuttingModel, BaseViewHolder> {

    public CuttingAdapter() {
        super(R.layout.cutting_adapter);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, CuttingModel item) {
        GradientTextView textView = baseViewHolder.getView(R.id.cuttingTv);
        ImageView imageView = baseViewHolder.getView(R.id.cuttingIv);

        imageView.setImageResource(item.getImg());
        textView.setText(item.getName());
        // Both branches set selection and gradient because item views are recycled and would keep
        // a previous item's state.
        if (item.isOpen()) {
            imageView.setSelected(true);

            int[] gradientColors = new int[2];
            gradientColors[0] = getContext().getResources().getColor(R.color.color_EC6828);
            gradientColors[1] = getContext().getResources().getColor(R.color.color_F3DF4C);
            textView.setGradientColors(gradientColors);
        } else {
            imageView.setSelected(false);

            int[] gradientColors = new int[2];
            gradientColors[0] = getContext().getResources().getColor(R.color.ucrop_color_white);
            gradientColors[1] = getContext().getResources().getColor(R.color.ucrop_color_white);
            textView.setGradientColors(gradientColors);
        }
    }
}
