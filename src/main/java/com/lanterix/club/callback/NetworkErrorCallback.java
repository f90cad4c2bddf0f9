package com.lanterix.club.callback;

import com.kingja.loadsir.callback.Callback;
import com.lanterix.club.R;

/**
 * Network-error page; its retry_button is wired by BaseFragment.
 */
public class NetworkErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.base_layout_error;
    }
}
