// Stand-in for TPAutoVerifyCode (com.tpnet.tpautoverifycode): SMS auto-reading is not done here;
// it takes the config, callbacks and code field and keeps none of them.
package com.tpnet.tpautoverifycode;

import android.content.Context;
import android.widget.TextView;

import com.tpnet.tpautoverifycode.callback.OnInputCompleteListener;
import com.tpnet.tpautoverifycode.callback.PermissionCallBack;
import com.tpnet.tpautoverifycode.callback.SmsCallBack;

public class AutoVerifyCode {
    private static final AutoVerifyCode INSTANCE = new AutoVerifyCode();

    public static AutoVerifyCode getInstance() {
        return INSTANCE;
    }

    public AutoVerifyCode with(Context context) {
        return this;
    }

    public AutoVerifyCode config(AutoVerifyCodeConfig config) {
        return this;
    }

    public AutoVerifyCode smsCallback(SmsCallBack callBack) {
        return this;
    }

    public AutoVerifyCode permissionCallback(PermissionCallBack callBack) {
        return this;
    }

    public AutoVerifyCode inputCompleteCallback(OnInputCompleteListener listener) {
        return this;
    }

    public AutoVerifyCode into(TextView view) {
        return this;
    }

    /**
     * Reading the SMS inbox is not done here, so the code is never filled in by this class and the
     * input-complete callback (which reports a code the library filled in) is not called; what the
     * user types reaches the screen through its own watchers.
     */
    public void start() {
    }

    public void release() {
    }
}
