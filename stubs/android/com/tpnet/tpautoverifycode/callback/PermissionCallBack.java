// Stand-in for TPAutoVerifyCode (com.tpnet.tpautoverifycode): the SMS permission outcome.
package com.tpnet.tpautoverifycode.callback;

public interface PermissionCallBack {
    boolean onFail();

    void onSuccess();
}
