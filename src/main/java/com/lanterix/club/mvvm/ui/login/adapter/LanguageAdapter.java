/*
 * Binds each ScreenEntity to a row in item_language, showing its name and showing the open icon
 * only when isOpen() is true.
 */
package com.lanterix.club.mvvm.ui.login.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanterix.club.R;
import com.lanterix.club.mvvm.entity.ScreenEntity;

public class LanguageAdapter extends BaseQuickAdapter<ScreenEntity, BaseViewHolder> {
    public LanguageAdapter() {
        super(R.layout.item_language);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ScreenEntity item) {
        TextView tvNam = helper.getView(R.id.tv_name);
        ImageView imgOpen = helper.getView(R.id.img_open);
        tvNam.setText(item.getName());
        // Both branches set the visibility because recycled holders keep the previous row's state;
        // GONE also frees the icon's space.
        if (item.isOpen()) {
            imgOpen.setVisibility(View.VISIBLE);
        } else {
            imgOpen.setVisibility(View.GONE);
        }
    }
}
