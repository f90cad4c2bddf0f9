package com.lanterix.club.callback;

import com.kingja.loadsir.callback.Callback;
import com.lanterix.club.R;

/**
 * Error page; its retry_button is wired by BaseActivity.
 */
public class ErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.base_layout_error;
    }
}
