// Stand-in for TPAutoVerifyCode (com.tpnet.tpautoverifycode): SMS auto-reading is not done here;
// it reports the code field as complete once it holds codeLength characters.
package com.tpnet.tpautoverifycode;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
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
    private TextWatcher watcher;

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

    public void start() {
        if (view == null) {
            return;
        }
        final int length = config != null ? config.getCodeLength() : 6;
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == length && inputCompleteListener != null) {
                    inputCompleteListener.onInputComplete(s.toString());
                }
            }
        };
        view.addTextChangedListener(watcher);
    }

    public void release() {
        if (view != null && watcher != null) {
            view.removeTextChangedListener(watcher);
        }
        view = null;
        watcher = null;
        smsCallBack = null;
        permissionCallBack = null;
        inputCompleteListener = null;
    }
}
