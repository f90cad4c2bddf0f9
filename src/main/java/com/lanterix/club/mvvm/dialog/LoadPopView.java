/*
 * Centre loading popup built from load_pop_view. onCreate binds the view binding to the popup's
 * implementation view and then calls initViews, which has an empty body.
 */
package com.lanterix.club.mvvm.dialog;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;
import com.lanterix.club.R;
import com.lanterix.club.databinding.LoadPopViewBinding;

public final class LoadPopView extends CenterPopupView {

    public LoadPopViewBinding binding;

    @Override
    public void onCreate() {
        super.onCreate();
        // binding stays null until onCreate runs, so nothing may touch it before the popup is
        // created.
        binding = LoadPopViewBinding.bind(getPopupImplView());
        initViews();
    }

    public final void initViews() {

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.load_pop_view;
    }

    /**
     * Reachable only from this package.
     */
    protected LoadPopView(Context context) {
        super(context);
    }
}
