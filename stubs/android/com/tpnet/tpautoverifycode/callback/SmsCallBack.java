// Stand-in for TPAutoVerifyCode (com.tpnet.tpautoverifycode): what was read from an SMS.
package com.tpnet.tpautoverifycode.callback;

public abstract class SmsCallBack {
    public abstract void onGetCode(String code);

    public abstract void onGetMessage(String message);

    public abstract void onGetSender(String sender);
}
