/*
 * Holds a settable root only; getRoot returns whatever was last assigned to rootLayout, or null
 * before any assignment.
 */
package com.lanterix.club.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 商品详情轮播图项布局绑定
 */
public final class ShopDetailsBannerAdapterBinding implements ViewBinding {
    public ConstraintLayout rootLayout;

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
