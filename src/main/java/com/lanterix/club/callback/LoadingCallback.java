package com.lanterix.club.callback;

import com.kingja.loadsir.callback.Callback;
import com.lanterix.club.R;

/**
 * Loading page, the default page LoadSir shows over a registered view.
 */
public class LoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.base_layout_loading;
    }
}
