// Stand-in for TPAutoVerifyCode (com.tpnet.tpautoverifycode): SMS auto-reading is not done here;
// it keeps the callbacks and the code field, which nothing fills in.
package com.tpnet.tpautoverifycode;

import android.content.Context;
import android.widget.TextView;

import com.tpnet.tpautoverifycode.callback.OnInputCompleteListener;
import com.tpnet.tpautoverifycode.callback.PermissionCallBack;
import com.tpnet.tpautoverifycode.callback.SmsCallBack;

public class AutoVerifyCode {
    private static final AutoVerifyCode INSTANCE = new AutoVerifyCode();

    private AutoVerifyCodeConfig config;
    private SmsCallBack smsCallBack;
    private PermissionCallBack permissionCallBack;
    private OnInputCompleteListener inputCompleteListener;
    private TextView view;

    public static AutoVerifyCode getInstance() {
        return INSTANCE;
    }

    public AutoVerifyCode with(Context context) {
        return this;
    }

    public AutoVerifyCode config(AutoVerifyCodeConfig config) {
        this.config = config;
        return this;
    }

    public AutoVerifyCode smsCallback(SmsCallBack callBack) {
        this.smsCallBack = callBack;
        return this;
    }

    public AutoVerifyCode permissionCallback(PermissionCallBack callBack) {
        this.permissionCallBack = callBack;
        return this;
    }

    public AutoVerifyCode inputCompleteCallback(OnInputCompleteListener listener) {
        this.inputCompleteListener = listener;
        return this;
    }

    public AutoVerifyCode into(TextView view) {
        this.view = view;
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
        view = null;
        smsCallBack = null;
        permissionCallBack = null;
        inputCompleteListener = null;
    }
}
