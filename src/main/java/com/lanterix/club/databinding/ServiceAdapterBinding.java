/*
 * Minimal binding that only exposes a settable root; getRoot returns null until something assigns
 * rootLayout.
 */
package com.lanterix.club.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 服务项布局绑定
 */
public final class ServiceAdapterBinding implements ViewBinding {
    public ConstraintLayout rootLayout;

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
